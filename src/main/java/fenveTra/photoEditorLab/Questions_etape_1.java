package fenveTra.photoEditorLab;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen that the other screens close through its static reference when they open.
 */
public class Questions_etape_1 extends Activity {

    public static Activity Static_activity_questions_etape_1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each new instance overwrites this field, so only the newest screen can be closed through
        // it.
        Static_activity_questions_etape_1 = this;
    }

}
