package ir.pelsavik.helhele;

import android.content.Intent;
import android.view.View;

import ir.pelsavik.Erfane.About;

class Main$4 implements View.OnClickListener {
    final Main host;

    Main$4(Main host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Opens the About screen on top of Main.
        Intent i = new Intent(host, About.class);
        host.startActivity(i);
    }
}
