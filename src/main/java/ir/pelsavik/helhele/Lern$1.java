package ir.pelsavik.helhele;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import ir.pelsavik.Erfane.R;

class Lern$1 implements View.OnTouchListener {
    final Lern host;

    Lern$1(Lern host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            host.findViewById(R.id.lern_matn).setBackgroundResource(R.drawable.set2);
            // Counts only finger-up events, so a tap counts once; the second closes the screen
            // after a toast.
            host.i++;
            if (host.i > 1) {
                String toast = host.getString(R.string.show);
                Toast.makeText(host.getBaseContext(), toast, Toast.LENGTH_SHORT).show();
                host.finish();
            }
        }
        // Consuming every event keeps ACTION_UP coming to this listener.
        return true;
    }
}
