package ir.pelsavik.helhele;

import android.view.View;
import android.widget.Toast;

class main_matn$1 implements View.OnClickListener {
    final main_matn host;

    main_matn$1(main_matn host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Text 17 is the last one of the Erfane book that helhele reads, so ja never goes past it.
        if (host.ja == 17) {
            Toast.makeText(host.getBaseContext(), "شما تمام کتابچه را مطالعه کردید ", Toast.LENGTH_SHORT).show();
        } else {
            // position and ja move together so the two stay in step.
            list_story.position++;
            host.ja++;
            main_matn._access$000(host, host.ja);
            // 33 is View.FOCUS_UP, which scrolls the new page back to the top.
            host.scrollView.fullScroll(33);
        }
        host.Resum();
        host.intelijence();
    }
}
