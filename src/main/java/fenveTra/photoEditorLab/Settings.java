/*
 * Runs a timed splash screen, then a menu whose start, settings, gallery and more-apps icons lead
 * to other screens or toggle panels. In normal mode, three worker threads sleep in a loop and post
 * work to the UI thread. One rotates presentation images, one advances a fake progress value by 2
 * every 80 ms, and one waits for that value to reach 100 before revealing either the menu or the
 * age picker. An intent extra equal to 1 skips all three threads and shows the menu at once.
 * Preferences read at startup decide whether the age picker appears and where the start icon
 * leads. A picked image travels from onActivityResult through fct_send_uri to Acceuil.
 */
package fenveTra.photoEditorLab;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The splash state lives in plain int fields that are only changed inside runnables posted to the
 * UI thread. The worker threads just sleep, post, and test their interrupt flag or a counter.
 */
public class Settings extends Activity {
    /**
     * Set to this instance in onCreate and passed to the permission helper as its Activity. Being
     * static, it refers to the most recently created Settings.
     */
    public static Activity Static_activity_settings = null;
    /**
     * Only the value modulo 4 matters, so the counter values 0, 1, 2, 3, 4 select presentation
     * images 1, 2, 3, 4, 1.
     */
    int int_quel_image_presentation = 0;
    /**
     * Ticks of the presentation thread, which is interrupted once this passes 100. That is 101
     * ticks of about 300 ms, roughly 30 seconds.
     */
    int int_fois_thread_quel_image_joue = 0;
    /**
     * Ticks of the end-of-loading thread. Both its loop condition and its UI runnable stop it at
     * 100, which is about 40 seconds of 400 ms ticks.
     */
    int int_fois_thread_fin_chargement_joue = 0;
    /**
     * Set to 1 only when the launching intent carries that extra with value 1. A missing extra or
     * any other value keeps the timed splash.
     */
    int int_mode_rapide_sans_chargement = 0;
    /**
     * Fake loading percentage. Reaching 100 stops the progress thread, switches the presentation
     * to the version image, and lets the end-of-loading thread reveal a panel.
     */
    private int int_progress_statut_chargement = 0;
    private int pStatus_2 = 0,pStatus_3 = 0;
    private Handler handler_1 = new Handler(),handler_2 = new Handler(),handler_3 = new Handler();
    /**
     * One-shot guard, so the panel choice is applied on the first tick that sees progress at 100
     * and not on every later tick.
     */
    int int_fct_chargement_termine = 0;

    protected static final int PICKFILE_RESULT_CODE=0;
    public Uri uri_img=null;
    final Uri str_uri_img=null;
    /**
     * Request code sent with the image chooser; onActivityResult matches it to take the picked
     * Uri.
     */
    public int PICK_IMAGE_REQUEST=2;
    /**
     * Set to 1 by onActivityResult; fct_send_uri starts the next screen only when it is 1.
     */
    private int int_picture_loaded=0;
    /**
     * Parity counter for the age panel: odd means the last toggle showed it, even means it is
     * hidden. The more-apps toggle resets it to 0.
     */
    int int_afficher_layout_age=0;
    /**
     * Same parity scheme for the more-apps panel. The age toggle resets it to 0 whenever it shows
     * the age panel.
     */
    int int_afficher_layout_more_apps=0;
    /**
     * Copied from preferences in onCreate. An age of 1, 2 or 3 counts as already chosen, and the
     * start icon routes on the other two values.
     */
    int int_age_saved=0,int_conditions_accepted=0,int_app_rated=0;
    String str_app_location=null;
    String str_file_age_range=null,
            str_file_conditions_location=null,
            str_file_score_location=null;
    String str_file_rate_location=null;
    private ProgressBar progress_point_1;
    Animation animation_alpha_numero_1,animation_alpha_numero_2,
            animation_alpha_numero_3,animation_alpha_numero_4;
    ImageView image_icone_gallerie,image_icone_more_apps,
            image_icone_settings,image_icone_start,image_presentation_app;
    RelativeLayout layout_age,layout_buttons,layout_more_apps,layout_more_apps_child_1,
            layout_more_apps_child_2,layout_more_apps_child_3,layout_more_apps_child_4,
                    layout_more_apps_child_5,layout_more_apps_child_6,layout_more_apps_child_7,
                    layout_more_apps_child_8,layout_more_apps_child_9,
            layout_more_apps_child_10,layout_more_apps_child_11;
    public Button button_age_1,button_age_2,button_age_3;
    TextView text_select_age;
    Thread thread_image_presentation,thread_fct_debut_chargement_0,thread_fct_fin_chargement;
    //-----------------------------------------------------------------------------
    private static final int READ_REQUEST_CODE = 42;
    //-----------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Static_activity_settings=this;
        //-------------------------------
        try {// verification provenance activite
            Intent intent;

            intent = getIntent();
            // getExtras() is null when the intent has no extras. The resulting
            // NullPointerException is caught below and leaves the activity in normal splash mode.
            if(intent.getExtras().containsKey("extra_num_mode_rapide_sans_chargement")) {
                int_mode_rapide_sans_chargement = intent.getExtras().getInt("extra_num_mode_rapide_sans_chargement");
            }
            if(int_mode_rapide_sans_chargement==1) {
                // In fast mode progress starts full, so any test against 100 already sees loading
                // as done; the threads that use it are not started in this mode.
                int_progress_statut_chargement=100;
            }
        } catch (Exception e) {
        }
        try {
            // Kept in its own try so a failure in the permission helper cannot stop onCreate
            // before the views are bound.
            Fonctions_permissions.fct_permission_write_contacts(Static_activity_settings);
        }catch (Exception e){}
        //Animation de l'icone
        animation_alpha_numero_1= AnimationUtils.loadAnimation(Settings.this,R.anim.animation_alpha_numero_1);
        animation_alpha_numero_2= AnimationUtils.loadAnimation(Settings.this,R.anim.animation_alpha_numero_2);
        animation_alpha_numero_3= AnimationUtils.loadAnimation(Settings.this,R.anim.animation_alpha_numero_3);
        animation_alpha_numero_4= AnimationUtils.loadAnimation(Settings.this,R.anim.animation_alpha_numero_4);

        //layout_icones
        image_presentation_app=(ImageView)findViewById(R.id.image_presentation_app);
        progress_point_1 = (ProgressBar)findViewById(R.id.progress_point_1);
        layout_buttons = (RelativeLayout)findViewById(R.id.layout_buttons);
        image_icone_settings=(ImageView)findViewById(R.id.image_icone_settings);
        image_icone_gallerie=(ImageView)findViewById(R.id.image_icone_gallerie);
        image_icone_more_apps=(ImageView)findViewById(R.id.image_icone_more_apps);
        image_icone_start=(ImageView)findViewById(R.id.image_icone_start);
        //layout Age
        layout_age=(RelativeLayout)findViewById(R.id.layout_age);
        text_select_age=(TextView)findViewById(R.id.text_select_age);
        button_age_1=(Button)findViewById(R.id.button_age_1);
        button_age_2=(Button)findViewById(R.id.button_age_2);
        button_age_3=(Button)findViewById(R.id.button_age_3);
        //layout more apps
        layout_more_apps=(RelativeLayout)findViewById(R.id.layout_more_apps);
        layout_more_apps_child_1=(RelativeLayout)findViewById(R.id.layout_more_apps_child_1);
        layout_more_apps_child_2=(RelativeLayout)findViewById(R.id.layout_more_apps_child_2);
        layout_more_apps_child_3=(RelativeLayout)findViewById(R.id.layout_more_apps_child_3);
        layout_more_apps_child_4=(RelativeLayout)findViewById(R.id.layout_more_apps_child_4);
        layout_more_apps_child_5=(RelativeLayout)findViewById(R.id.layout_more_apps_child_5);
        layout_more_apps_child_6=(RelativeLayout)findViewById(R.id.layout_more_apps_child_6);
        layout_more_apps_child_7=(RelativeLayout)findViewById(R.id.layout_more_apps_child_7);
        layout_more_apps_child_8=(RelativeLayout)findViewById(R.id.layout_more_apps_child_8);
        layout_more_apps_child_9=(RelativeLayout)findViewById(R.id.layout_more_apps_child_9);
        layout_more_apps_child_10=(RelativeLayout)findViewById(R.id.layout_more_apps_child_10);
        layout_more_apps_child_11=(RelativeLayout)findViewById(R.id.layout_more_apps_child_11);

        String str_select_range_age = getString(R.string.str_select_range_age);
        text_select_age.setText(str_select_range_age);
        //-------Lecture fichiers internes----------------------------------------------------------
        str_app_location = getString(R.string.str_app_location);
        str_file_age_range = getString(R.string.str_file_age_range);
        // Uses the same "prefs_user" file the age buttons write. Defaults of 0 mean no age saved,
        // conditions not accepted and app not rated.
        SharedPreferences prefs_values = getApplicationContext().getSharedPreferences(
                "prefs_user", MODE_PRIVATE);

        int_age_saved=prefs_values.getInt("pref_int_age_saved",0);
        int_conditions_accepted=prefs_values.getInt("pref_int_conditions_accepted",0);
        int_app_rated=prefs_values.getInt("pref_int_app_rated",0);
        //-----------------------------------------------------------------------------------------

        //--------------connaitre les dimensions de l'ecran du telephone-------------------
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The screen size is copied into height and width, which stay local to onCreate.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        //--------------------------------------------------------------------------------

        //Rendre l'icone image invisibles
        image_icone_gallerie.setVisibility(View.GONE);
        //masquer les layouts
        layout_buttons.setVisibility(View.GONE);
        layout_age.setVisibility(View.GONE);
        layout_more_apps.setVisibility(View.GONE);
        //----------------------------------------------------------------------------
        if(int_mode_rapide_sans_chargement==0) {
            try {
                // Each pass sleeps 300 ms and then posts one image update. The thread stops when
                // the UI runnable interrupts it.
                thread_image_presentation = new Thread() {
                    @Override
                    public void run() {
                        while (!thread_image_presentation.isInterrupted()) {
                            try {
                                Thread.sleep(300);
                                // The outer runnable already runs on the UI thread, so the nested
                                // runOnUiThread executes its body immediately. All shared fields
                                // are therefore written on the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                //------------------------------
                                                if(int_quel_image_presentation%4==0 & int_progress_statut_chargement<100)
                                                {image_presentation_app.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.image_presentation_1));}
                                                else if(int_quel_image_presentation%4==1 & int_progress_statut_chargement<100)
                                                {image_presentation_app.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.image_presentation_2));}
                                                else if(int_quel_image_presentation%4==2 & int_progress_statut_chargement<100)
                                                {image_presentation_app.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.image_presentation_3));}
                                                else if (int_quel_image_presentation % 4 == 3 & int_progress_statut_chargement<100) {
                                                    image_presentation_app.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.image_presentation_4));
                                                }
                                                else if(int_progress_statut_chargement>=100)
                                                {
                                                    image_presentation_app.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.image_presentation_version));
                                                }
                                                int_quel_image_presentation++;
                                                int_fois_thread_quel_image_joue++;
                                                // The counter starts at 0, so this test first passes
                                                // on the 101st tick.
                                                if (int_fois_thread_quel_image_joue > 100) {
                                                    thread_image_presentation.interrupt();
                                                }
                                                //------------------------------
                                            }
                                        });
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // sleep() clears the flag; restore it so the loop stops
                                interrupt();
                            }
                        }
                    }
                };
                thread_image_presentation.start();
            } catch (Exception e) {
            }
        }
        //----------------------------------------------------------------------------------------
        if(int_mode_rapide_sans_chargement==0) {
            try {
                // Each pass sleeps 80 ms and posts one progress step, until the interrupt flag is
                // set.
                thread_fct_debut_chargement_0 = new Thread() {
                    @Override
                    public void run() {
                        while (!thread_fct_debut_chargement_0.isInterrupted()) {
                            try {
                                Thread.sleep(80);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                //--------------------------
                                                if (int_progress_statut_chargement <= 100) {
                                                    progress_point_1.setProgress(int_progress_statut_chargement);
                                                    int_progress_statut_chargement = int_progress_statut_chargement + 2;
                                                }
                                                if (int_progress_statut_chargement >= 100) {
                                                    // This runs on the UI thread. If the worker is
                                                    // sleeping, sleep throws, and the catch re-sets the
                                                    // flag so the while test ends the loop.
                                                    thread_fct_debut_chargement_0.interrupt();
                                                }
                                                //--------------------------
                                            }
                                        });
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // sleep() clears the flag; restore it so the loop stops
                                interrupt();
                            }
                        }
                    }
                };
                thread_fct_debut_chargement_0.start();
            } catch (Exception e) {
            }
        }
        //----------------------------------------------------------------------------------------
        //-----------Execution au bout de 4 secondes--------------------------------------------------
        if(int_mode_rapide_sans_chargement==0) {
            try {
                // Polls every 400 ms until progress reaches 100, applies the panel choice once,
                // and keeps ticking until its counter reaches 100.
                thread_fct_fin_chargement = new Thread() {
                    @Override
                    public void run() {
                        // The counter test ends this loop even if an interrupt arrives during
                        // sleep, because the catch below does not re-set the cleared flag.
                        while (!thread_fct_fin_chargement.isInterrupted() & int_fois_thread_fin_chargement_joue < 100) {
                            try {
                                Thread.sleep(400);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                //-----------------------------------------------------------
                                                if (int_progress_statut_chargement >= 100 & int_fct_chargement_termine == 0) {
                                                    progress_point_1.setVisibility(View.GONE);
                                                    // The age buttons write only 1, 2 or 3. The default
                                                    // 0, or any other stored value, sends the user to
                                                    // the picker.
                                                    if (int_age_saved==1 || int_age_saved==2 || int_age_saved==3) {
                                                        int_afficher_layout_age = 0;
                                                        int_afficher_layout_more_apps=0;
                                                        layout_age.setVisibility(View.GONE);
                                                        layout_more_apps.setVisibility(View.GONE);
                                                        layout_buttons.setVisibility(View.VISIBLE);
                                                    } else {
                                                        int_afficher_layout_age = 1;
                                                        int_afficher_layout_more_apps=0;
                                                        layout_age.setVisibility(View.VISIBLE);
                                                        layout_more_apps.setVisibility(View.GONE);
                                                        layout_buttons.setVisibility(View.GONE);
                                                    }
                                                    int_fct_chargement_termine = 1;
                                                }
                                                int_fois_thread_fin_chargement_joue++;
                                                // The counter reaches 100 after 100 ticks, about 40
                                                // seconds. Both this interrupt and the loop bound
                                                // stop the worker.
                                                if (int_fois_thread_fin_chargement_joue == 100) {
                                                    thread_fct_fin_chargement.interrupt();
                                                }
                                                //-----------------------------------------------------------
                                            }
                                        });
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                thread_fct_fin_chargement.start();
            } catch (Exception e) {
            }
        }

        //----------------------------------------------------------------------------------------
        if(int_mode_rapide_sans_chargement==1) {
            // Fast mode starts none of the threads, so this block does their final step directly.
            // The menu becomes visible, and the age picker stays hidden even when no age is saved.
            progress_point_1.setVisibility(View.GONE);
            layout_buttons.setVisibility(View.VISIBLE);
        }
        //--------------------------------------------
        //lancer les animations des icones
        image_icone_settings.startAnimation(animation_alpha_numero_2);
        image_icone_more_apps.startAnimation(animation_alpha_numero_3);
        image_icone_start.startAnimation(animation_alpha_numero_1);

        //-----------------------------------------------------------
        image_icone_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    fct_afficher_masquer_layout_age();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Gallery icon: opens the system image chooser; the chosen image comes back through
        // onActivityResult.
        image_icone_gallerie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    fct_chercher_img();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // More-apps icon: toggles that panel, which also hides the age panel.
        image_icone_more_apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    fct_afficher_masquer_layout_more_apps();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //--------------------------------------------------------------
        image_icone_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Routing by the values read in onCreate. Conditions 0 goes to Acceuil.
                    // Conditions 1 with rated -1 or 1 goes to Acceuil. Conditions 1 with rated 0
                    // or 2 goes to Rate_the_app. Any other pair starts nothing.
                    if(int_conditions_accepted==0)
                    {
                        Intent intent = new Intent(Settings.this, Acceuil.class);
                        startActivity(intent);
                    }//-----------------------------
                    else if(int_conditions_accepted==1 & int_app_rated==-1 )
                    {
                        Intent intent = new Intent(Settings.this, Acceuil.class);
                        startActivity(intent);
                    }//-----------------------------
                    else if(int_conditions_accepted==1 & int_app_rated==0 )
                    {
                        Intent intent = new Intent(Settings.this, Rate_the_app.class);
                        startActivity(intent);
                    }//-----------------------------
                    else if(int_conditions_accepted==1 & int_app_rated==1)
                    {
                        Intent intent = new Intent(Settings.this, Acceuil.class);
                        startActivity(intent);
                    }//-----------------------------
                    else if(int_conditions_accepted==1 & int_app_rated==2 )
                    {
                        Intent intent = new Intent(Settings.this, Rate_the_app.class);
                        startActivity(intent);
                    }//-----------------------------
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //----------------------------------------------------------------------------------------
        button_age_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // This writes the preference, in the same file read in onCreate, and the
                    // age-range file. The in-memory int_age_saved keeps the value read at startup.
                    SharedPreferences settings = getSharedPreferences("prefs_user", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("pref_int_age_saved", 1);
                    // The file write runs before apply(). If it throws, the catch skips apply()
                    // and the toggle, so the preference edit is dropped and the age panel stays
                    // open.
                    Fonctions_files.fct_write_age_range(1, str_app_location, str_file_age_range);
                    editor.apply();
                    // When the end-of-loading thread opened the picker, the counter is 1, so this
                    // call makes it 2, hides the picker and shows the buttons.
                    fct_afficher_masquer_layout_age();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        button_age_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SharedPreferences settings = getSharedPreferences("prefs_user", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    // Same sequence as the first age button, but stores 2 in both the preference
                    // and the file.
                    editor.putInt("pref_int_age_saved", 2);
                    Fonctions_files.fct_write_age_range(2, str_app_location, str_file_age_range);
                    editor.apply();
                    fct_afficher_masquer_layout_age();
                } catch(Exception e){ e.printStackTrace();}
            }
        });
        button_age_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SharedPreferences settings = getSharedPreferences("prefs_user", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    // Same sequence again, storing 3.
                    editor.putInt("pref_int_age_saved", 3);
                    Fonctions_files.fct_write_age_range(3, str_app_location, str_file_age_range);
                    editor.apply();
                    fct_afficher_masquer_layout_age();
                } catch(Exception e){ e.printStackTrace();}
            }
        });

        //------------click on other application----------------------------
        layout_more_apps_child_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens a details page through an ACTION_VIEW intent on a market: Uri.
                    // startActivity throws ActivityNotFoundException when no app handles that
                    // scheme, and the catch absorbs it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.otherapp1")));
                } catch(Exception e){ e.printStackTrace();}
            }
        });
        layout_more_apps_child_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same pattern as the first panel, with a different package id in the Uri.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.otherapp2")));
                } catch(Exception e){ e.printStackTrace();}
            }
        });
        layout_more_apps_child_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.otherapp3")));
                } catch(Exception e){ e.printStackTrace();}
            }
        });
        layout_more_apps_child_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.otherapp4")));
                } catch(Exception e){ e.printStackTrace();}
            }
        });
        layout_more_apps_child_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.otherapp5")));
                } catch(Exception e){ e.printStackTrace();}
            }
        });
        layout_more_apps_child_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.otherapp6")));
                } catch(Exception e){ e.printStackTrace();}
            }
        });
        layout_more_apps_child_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.otherapp7")));
                } catch(Exception e){ e.printStackTrace();}
            }
        });
        layout_more_apps_child_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.otherapp8")));
                } catch(Exception e){ e.printStackTrace();}
            }
        });
        layout_more_apps_child_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.otherapp9")));
                } catch(Exception e){ e.printStackTrace();}
            }
        });
        layout_more_apps_child_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.otherapp10")));
                } catch(Exception e){ e.printStackTrace();}
            }
        });
        layout_more_apps_child_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Last of the eleven panels; a failure here is caught and only printed, like
                    // the others.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.otherapp11")));
                } catch(Exception e){ e.printStackTrace();}
            }
        });

    }// fin Oncreate
    //---------------------------------------------------------------------------------------------

    //***********************************************************************************************

    //chercher une image in externe memory

    void fct_chercher_img()
    {
        // Builds a GET_CONTENT request for any image MIME type and wraps it in a chooser titled
        // "Select Picture". The result returns to onActivityResult with request code
        // PICK_IMAGE_REQUEST, which is 2.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }
//***********************************************************************************************
    @Override
    public void onActivityResult(int requestCode, int resultCode,Intent resultData) {
        // Takes the Uri for request code 42 with an OK result whenever the data intent is not
        // null, even if its Uri is null.
        if (requestCode == READ_REQUEST_CODE && resultCode == RESULT_OK) {
            if (resultData != null) {
                uri_img = resultData.getData();
            }
        }
        //--------------------
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && resultData !=null && resultData.getData() != null )
        {
            uri_img = resultData.getData();
        }
        //----------------------------
        // rappeler la fonction fct_send_uri
        int_picture_loaded=1;
        fct_send_uri();
        //----------------------------
    }
//**********************************************************************************************
    //----------------------------------------------------
    void fct_send_uri()
    {
        // Only onActivityResult sets the flag, so a call before any result starts nothing.
        if (int_picture_loaded == 1) {

            Intent intent = new Intent(Settings.this, Acceuil.class);
            // Uri implements Parcelable, so the extra is stored under "extra_uri_img" for Acceuil
            // to read back.
            intent.putExtra("extra_uri_img", uri_img);
            startActivity(intent);
        }
    }

    //---------------------------------------fonction afficher masquer layout_age------------------
    void fct_afficher_masquer_layout_age()
    {
        // Trace from 0: the first call makes 1 and shows the panel, the second makes 2 and hides
        // it while showing the buttons, and the third makes 3 and shows it again.
        int_afficher_layout_age++;
        if(int_afficher_layout_age%2==0)
        {
            layout_age.setVisibility(View.GONE);
            layout_buttons.setVisibility(View.VISIBLE);
        }//------------------------------------------------------------------
        else if(int_afficher_layout_age%2==1)
        {
            // The odd branch leaves layout_buttons' visibility unchanged; only the even branch
            // sets it.
            layout_age.setVisibility(View.VISIBLE);
            // Resetting the other counter makes the next more-apps click land on 1 and show that
            // panel, since this call hides it.
            int_afficher_layout_more_apps=0;
        }
        // Runs after either branch, so the two panels are never both visible after this toggle.
        layout_more_apps.setVisibility(View.GONE);
    }//fin fct_afficher_masquer_layout_age()
    //------------------------------------------------------------------------------------------

    //---------------------------------------fonction afficher masquer layout_more_apps------------------
    void fct_afficher_masquer_layout_more_apps()
    {
        // Same parity scheme as the age toggle: odd shows the panel and even hides it.
        int_afficher_layout_more_apps++;
        if(int_afficher_layout_more_apps%2==0)
        {
            layout_more_apps.setVisibility(View.GONE);
        }//------------------------------------------------------------------
        else if(int_afficher_layout_more_apps%2==1)
        {
            layout_more_apps.setVisibility(View.VISIBLE);
            // Resetting the age counter makes the next age toggle land on 1 and show the picker,
            // since the line below hides it.
            int_afficher_layout_age=0;
        }
        // Runs after either branch. Unlike the age toggle, this never touches layout_buttons, so
        // the menu keeps its current visibility.
        layout_age.setVisibility(View.GONE);
    }//fin fct_afficher_masquer_layout_more_apps()
    //------------------------------------------------------------------------------------------
}
