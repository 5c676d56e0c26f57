/*
 * Searches the database by title or by body and lists the matches; tapping a result opens
 * main_matn for that entry. refresh counts the matches, fills four parallel arrays row by row, and
 * attaches a ResultAdapter that draws the season and name of each row. The word searched last is
 * passed on so that main_matn can highlight it. onCreate runs one refresh with the empty box,
 * which shows the hint and an empty list.
 */
package ir.pelsavik.behamin;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.ListActivity;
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
public class search extends ListActivity{
	
	private database db;
	private EditText word;
	private Button serch;
	private RadioButton rbname,rbmatn;
	private TextView status;
	private String searchedWord;
	/**
	 * Parallel arrays with one slot per result row, rebuilt by every refresh. Index i in each
	 * array describes the same database row.
	 */
	private String[] sName,Name,Sea,Page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		ActionBarcolor();
		
		db= new database(this);
		
		word=(EditText)findViewById(R.id.search_word);
		serch=(Button)findViewById(R.id.button1);
		rbname=(RadioButton)findViewById(R.id.serach_rb_name);
		rbmatn=(RadioButton)findViewById(R.id.serach_rb_matn);
		status=(TextView)findViewById(R.id.serach_status);
		refresh(word.getText().toString(),"title");
		
		serch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// If neither radio button is checked, no search runs, but the word below is still
				// recorded.
				if(rbname.isChecked())
				refresh(word.getText().toString(),"title");
				else if(rbmatn.isChecked())
				refresh(word.getText().toString(),"body");
				
				// Recorded only when the button is pressed, so text edited later without pressing
				// it is not what gets highlighted.
				searchedWord=word.getText().toString();
				((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
			}
		});
		PersianReshape();
		
	}
	
	/**
	 * Sets the title and hint from string resources; the other views get their own text set back
	 * unchanged.
	 */
	private void PersianReshape(){
		

		String namehint=getString(R.string.serch);
		setTitle(namehint);
		String str_tv1=word.getText().toString();
		word.setText(str_tv1);
		

		String str_tv2=rbname.getText().toString();
		rbname.setText(str_tv2);
		String str_tv4=status.getText().toString();
		status.setText(str_tv4);
		
		String namehint1=getString(R.string.serchtoast);
		word.setHint(namehint1);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		
		Intent i=new Intent(this,main_matn.class);
		// position indexes the arrays from the latest refresh, which also back the adapter.
		i.putExtra("sea", Sea[position]);
		i.putExtra("name", Name[position]);
		i.putExtra("sname", sName[position]);
		i.putExtra("sserche", searchedWord);
		Toast.makeText(getBaseContext(), searchedWord, Toast.LENGTH_SHORT).show();
		startActivity(i);
	}
	
	
	private void refresh(String word,String field){
		
		db.open();
		int s=db.count_serach(word,field);
		// The empty check reads the EditText field (this.word), not the parameter. The count
		// already queried is then thrown away and forced to 0, so no rows are loaded.
		if(this.word.getText().toString().equals("")){
			s=0;
    		status.setText(getString(R.string.serchtoast));}
		else{
    		status.setText("تعداد "+s+" نتیجه یافت شد");
    	}
		String str_tv7=status.getText().toString();
		status.setText(str_tv7);
		
		Name=new String[s];
		Sea =new String [s];
		sName=new String [s];
		Page=new String [s];
		
		// db.serach is called once per column for each row: column 1 fills Sea, 2 fills Name and 3
		// fills sName. Page is filled as well, but the adapter never shows it.
		for(int i=0;i<s;i++){
			Name[i]=db.serach(i, 2,word,field);
			Sea[i] =db.serach(i, 1,word,field);
			
			sName[i]=db.serach(i, 3,word,field);

			if(field.equals("title"))
				Page[i]="";
			else
				Page[i]=" > "+db.serach(i, 3,word,field);
		}
		
		
		setListAdapter(new ResultAdapter());		
		db.close();
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void ActionBarcolor(){
		if(Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.HONEYCOMB){
			ActionBar bar=getActionBar();
			bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#cc9900")));
		}
	}
	
	class ResultAdapter extends ArrayAdapter<String>
	{
		public ResultAdapter(){
			// Backed by Name, so the list shows exactly s rows.
			super(search.this, R.layout.row_search,Name);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A new row is inflated on every call; convertView is not reused.
			View row=getLayoutInflater().inflate(R.layout.row_search, parent,false);
			TextView name=(TextView)row.findViewById(R.id.row_search_name);
			TextView r=(TextView)row.findViewById(R.id.row_search_tedad);

			
			name.setText(Sea[position]+": "+Name[position]);
			name.setTypeface(Main.font);
			// Result text is drawn slightly larger than the reading size. For example, a size of
			// 18 gives 18/0.9 = 20.
			name.setTextSize(Main.size/0.9f);
			r.setText("");
			return row;
		}
		
	}

}
