/*
 * Records the user's answer to the rating request and then moves on to Acceuil. onCreate binds the
 * label and three buttons and fills them from string resources. Each button's listener passes its
 * own code to fct_enregistrer_note. The oui listener first tries to open the app's store page.
 * fct_enregistrer_note stores the code, starts Acceuil and closes this screen.
 */
package fenveTra.photoEditorLab;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Asks the user to rate the app. Each answer saves pref_int_app_rated in prefs_user, the value
 * Settings routes its start icon on (oui: 1, non: -1, plus tard: 2), then opens Acceuil.
 */
public class Rate_the_app extends Activity {

    public TextView label_rate_app;
    public Button button_oui, button_non, button_plus_tard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_the_app);

        label_rate_app = (TextView) findViewById(R.id.label_rate_app);
        button_oui = (Button) findViewById(R.id.button_oui);
        button_non = (Button) findViewById(R.id.button_non);
        button_plus_tard = (Button) findViewById(R.id.button_plus_tard);

        label_rate_app.setText(getString(R.string.str_rate_app_please));
        button_oui.setText(getString(R.string.str_mot_oui));
        button_non.setText(getString(R.string.str_mot_non));
        button_plus_tard.setText(getString(R.string.str_mot_plus_tard));

        button_oui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the store page cannot be opened, for example when nothing handles market:
                // links, the exception is printed and swallowed. The answer is still saved and
                // Acceuil still opens.
                try {
                    // Ouvrir la page de l'application sur le store
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch(Exception e){ e.printStackTrace();}
                fct_enregistrer_note(1);
            }
        });
        button_non.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fct_enregistrer_note(-1);
            }
        });
        button_plus_tard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fct_enregistrer_note(2);
            }
        });
    }

    //---------------------------------------enregistrer la reponse puis lancer Acceuil------------------
    void fct_enregistrer_note(int int_app_rated)
    {
        // The file name and key must match what Settings and SettingsTest read back. A different
        // name would leave the start icon routing on a stale value.
        SharedPreferences settings = getSharedPreferences("prefs_user", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("pref_int_app_rated", int_app_rated);
        editor.apply();

        // finish takes this screen off the back stack, so Back from Acceuil does not return to the
        // rating question.
        Intent intent = new Intent(Rate_the_app.this, Acceuil.class);
        startActivity(intent);
        finish();
    }
}
