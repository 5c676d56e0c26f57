package ir.pelsavik.helhele;

import android.view.MotionEvent;
import android.view.View;

import ir.pelsavik.Erfane.R;

class Lern_matn$1 implements View.OnTouchListener {
    final Lern_matn host;

    Lern_matn$1(Lern_matn host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            host.findViewById(R.id.main_m_layout).setBackgroundResource(R.drawable.set22);
            host.i++;
            if (host.i > 1) {
                host.finish();
            }
        }
        // Returning true is needed to receive ACTION_UP after ACTION_DOWN.
        return true;
    }
}
