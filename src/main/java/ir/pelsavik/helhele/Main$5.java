package ir.pelsavik.helhele;

import android.view.View;

class Main$5 implements View.OnClickListener {
    final Main host;

    Main$5(Main host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Closes only this activity.
        host.finish();
    }
}
