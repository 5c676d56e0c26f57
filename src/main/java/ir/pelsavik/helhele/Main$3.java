package ir.pelsavik.helhele;

import android.content.Intent;
import android.view.View;

class Main$3 implements View.OnClickListener {
    final Main host;

    Main$3(Main host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Opens the settings screen on top of Main.
        Intent i = new Intent(host, setting.class);
        host.startActivity(i);
    }
}
