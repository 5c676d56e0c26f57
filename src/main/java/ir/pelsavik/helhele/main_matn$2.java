package ir.pelsavik.helhele;

import android.view.View;
import android.widget.Toast;

class main_matn$2 implements View.OnClickListener {
    final main_matn host;

    main_matn$2(main_matn host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Page 1 is the introduction, so ja never goes below 1.
        if (host.ja == 1) {
            Toast.makeText(host.getBaseContext(), "این متن مقدمه است ُشما به شروع بازگشتید", Toast.LENGTH_SHORT).show();
        } else {
            list_story.position--;
            host.ja--;
            main_matn._access$000(host, host.ja);
            // 33 is View.FOCUS_UP, which scrolls to the top.
            host.scrollView.fullScroll(33);
        }
        host.Resum();
        host.intelijence();
    }
}
