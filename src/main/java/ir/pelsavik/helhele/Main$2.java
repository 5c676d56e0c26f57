package ir.pelsavik.helhele;

import android.content.Intent;
import android.view.View;

class Main$2 implements View.OnClickListener {
    final Main host;

    Main$2(Main host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Opens the season list without restoring the saved position or continue flag.
        Intent i = new Intent(host, List_season.class);
        host.startActivity(i);
    }
}
