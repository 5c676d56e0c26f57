/*
 * Searches story titles or bodies in the local database and lists the matches. Each match opens
 * main_matn with the search word, which is highlighted there. onCreate starts with an empty query,
 * so the hint text is shown and there are no rows. The button reruns refresh on the field picked
 * by the radio buttons, and each run rebuilds the parallel Name, Sea, sName and Page arrays and a
 * new SearchAdapter.
 */
package ir.pelsavik.Erfane;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint("NewApi")
public class search extends ListActivity {
	
	private database db;
	private Button serch;
	private RadioButton rbname,rbmatn;
	private TextView status;
	private String[] Name;
	private String[] Sea,sName,Page;
	private EditText word;
	private String searchedWord;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		
		ActionBarcolor();
		
		db=new database(this);
		
		word=(EditText) findViewById(R.id.search_word);
		serch=(Button)findViewById(R.id.button1);
		rbname=(RadioButton)findViewById(R.id.serach_rb_name);
		rbmatn=(RadioButton)findViewById(R.id.serach_rb_matn);
		status=(TextView)findViewById(R.id.serach_status);
		
		// The field is empty at this point, so refresh forces the count to 0.
		refresh(word.getText().toString(),"title");
		
		serch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// If neither radio button is checked, the list stays unchanged, but searchedWord
				// is still updated.
				if (rbname.isChecked()){
					refresh(word.getText().toString(),"title");
				}
				else if (rbmatn.isChecked()){
					refresh(word.getText().toString(),"body");
				}
				
				// Stored after the query, so a click passes the word of the latest search;
				// toggleSoftInput flips the keyboard's current state.
				searchedWord=word.getText().toString();
				InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
			}
		});
		
		
		PersianReshape();

	}
	
	/**
	 * Sets the title and hint from string resources; the other lines write each view's text back
	 * unchanged.
	 */
	private void PersianReshape() {
		String nametitle=getString(R.string.serch);
		setTitle(nametitle);
		
		String str_tv1= word.getText().toString();
		word.setText(str_tv1);
        String str_tv2 = rbname.getText().toString();
        rbname.setText(str_tv2);
        String str_tv4 = status.getText().toString();
        status.setText(str_tv4);
        String namehint=getString(R.string.serchtoast);
        word.setHint(namehint);
	}

	@Override
	protected void  onListItemClick(ListView l, View v, int position, long id) {  
		Intent i=new Intent(this,main_matn.class);
		i.putExtra("sea", Sea[position]);
		i.putExtra("name", Name[position]);
		i.putExtra("sname", sName[position]);
		i.putExtra("sserche", searchedWord);
		Toast.makeText(getBaseContext(), searchedWord, Toast.LENGTH_SHORT).show();
		startActivity(i);
	}
	
	
	/**
	 * The parameter word shadows the EditText field, so the emptiness check goes through
	 * this.word. Match i fills Sea, Name and sName from columns 1, 2 and 3. Page gets a " > "
	 * prefix only for body searches; with s=2 on "title", both Page entries are empty.
	 */
	private void refresh(String word,String field) {
		
        db.open();  
        int s=db.count_serach(word,field);
        if (this.word.getText().toString().equals("")){
        	s=0;
        	status.setText(getString(R.string.serchtoast));
        }
        else 
        status.setText("تعداد "+s+" نتیجه یافت شد");
        String str_tv7 = status.getText().toString();
        status.setText(str_tv7);
        Name = new String[s];
        Sea= new String[s];
        sName= new String[s];
        Page= new String[s];
        for (int i=0;i<s;i++){
        	Name[i]=db.serach(i, 2, word, field);
        	Sea[i]=db.serach(i,1,word,field);
        	sName[i]=db.serach(i, 3,word, field);
        	if (field.equals("title"))
        	Page[i]=""  ;
        	else  
        	Page[i]=" > "+db.serach(i,3,word,field);
        }
        // The adapter reads only the arrays, so it keeps working after the database is closed.
        setListAdapter(new SearchAdapter());
        db.close();
    }
	
	
	  class SearchAdapter extends ArrayAdapter<String>{
			 public SearchAdapter(){
				 super(search.this,R.layout.row_search,Name);
			 }
			 
			 @Override
			public View getView(int position, View convertView, ViewGroup parent){
				 View row=getLayoutInflater().inflate(R.layout.row_search, parent, false);
				 TextView name=(TextView)row.findViewById(R.id.row_search_name);
				 TextView r=(TextView)row.findViewById(R.id.row_search_tedad);
				 name.setText(Sea[position]+": "+Name[position] );
				 name.setTypeface(Main.font);
				 // Text size is Main.size divided by 0.9, so a size of 18 becomes 20.
				 name.setTextSize(Main.size/0.9f);
				 // The second text view is cleared on every row.
				 r.setText("");
				
				 return row;
			 }
		 }
	  
	  
	  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void ActionBarcolor() {
		  if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.HONEYCOMB) {
			  	ActionBar bar=this.getActionBar();
				bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#cc9900")));    
		  }
	  }

}
