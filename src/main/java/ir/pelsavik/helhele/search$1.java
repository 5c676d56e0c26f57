package ir.pelsavik.helhele;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class search$1 implements View.OnClickListener {
    final search host;

    search$1(search host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        String title = search._access$100(host).getText().toString();
        // The title option wins if it is checked; if neither option is checked, no search runs.
        if (search._access$000(host).isChecked()) {
            search._access$200(host, title, "title");
        } else if (search._access$300(host).isChecked()) {
            search._access$200(host, title, "body");
        }
        String string = search._access$100(host).getText().toString();
        // The query text is kept even when no search ran.
        search._access$402(host, string);
        ((InputMethodManager) host.getSystemService("input_method")).toggleSoftInput(1, 0);
    }
}
