package ir.pelsavik.helhele;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ir.pelsavik.Erfane.R;

class Main$1 implements View.OnClickListener {
    final Main host;

    Main$1(Main host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Reloads the "user" preferences (mode 0 is private) on each click so that progress saved
        // elsewhere is picked up.
        Main._access$002(host, host.getApplicationContext().getSharedPreferences("user", 0));
        List_season.position = Main._access$000(host).getInt("position_season", 0);
        list_story.position = Main._access$000(host).getInt("position_story", 0);
        // A stored value of 1 marks a saved reading position; 0, the default when nothing is
        // stored, shows the toast instead.
        Main.continu = Main._access$000(host).getInt("Main.continu", 0);
        if (Main.continu == 1) {
            list_story.continu = 1;
            List_season.continu = 1;
            Intent i1 = new Intent(host, List_season.class);
            host.startActivity(i1);
        } else {
            String message = host.getString(R.string.noreed);
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(host.getApplicationContext(), message, 1).show();
        }
    }
}
