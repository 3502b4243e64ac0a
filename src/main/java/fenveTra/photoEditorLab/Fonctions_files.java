/*
 * Stores a single age-range number in a small text file at the external storage root, under the
 * path str_app_location/str_file_age_range, in the form "N;". The reader joins the file's lines,
 * takes the text before the first ';' and parses it. The result is cached in a static int, so a
 * failed read returns the previous successful value, or 0 before any success. The writer
 * overwrites the file with "N;" whether or not a readable file already existed. As an Activity, it
 * also records its instance in a static field so other screens can finish it.
 */
package fenveTra.photoEditorLab;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class Fonctions_files extends Activity {

    // Initialisation des variables :
    static int int_everything;
    public static Activity Static_activity_fonctions_files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Static_activity_fonctions_files = this;
    }

    public static int fct_read_file_range_age (String str_app_location , String str_file_age_range) {

        String root;
        File myDir;

        root = Environment.getExternalStorageDirectory().toString();
        myDir = new File(root + "/" + str_app_location + "/");
        // The directory is created before reading, so a later write finds it in place. The boolean
        // result of mkdirs is ignored.
        myDir.mkdirs();

        try {
            File var_my_file;

            StringBuilder sb;
            String str_read_line ;
            String everything ;
            String[] split_everything ;

            // Lire le fichier de la tranche d'âge :
            var_my_file = new File(root + "/" + str_app_location + "/" + str_file_age_range);
            try {
                sb = new StringBuilder();
                try {
                    BufferedReader reader = new BufferedReader(new FileReader(root + "/" + str_app_location + "/" + str_file_age_range));
                    str_read_line = reader.readLine();


                    while (str_read_line != null) {
                        sb.append(str_read_line);
                        sb.append(System.lineSeparator());
                        str_read_line = reader.readLine();
                    }
                    reader.close();
                    everything = sb.toString();
                    // Le fichier existe. Lecture OK.

                    System.out.println(var_my_file.getCanonicalPath());

                        // Example: a file holding "2;" is read as "2;" plus a line separator.
                        // Splitting on ';' gives "2" and the separator, and the first part parses
                        // to 2. The number must come directly before ';', because a trailing
                        // newline makes Integer.valueOf throw.
                        split_everything = everything.split(";");
                        int_everything = Integer.valueOf(split_everything[0]);

                        Log.i("fct"," imagix : everything :" + everything );

                } catch (Exception readFileContentsException) {
                }
            }catch(Exception e){e.printStackTrace();}

        }catch(Exception c){

            c.printStackTrace();

        }

        // A missing file or unparsable content ends in the empty catch above, so the caller
        // receives the cached value unchanged.
        return int_everything;
    }

    /**
     * Reading the existing file only decides which branch opens the writer. Both branches truncate
     * the file and write the same text, for example 3 becomes "3;".
     */
    public static void fct_write_age_range (int int_age_range , String str_app_location , String str_file_age_range) {

        String root;
        File myDir;

        root = Environment.getExternalStorageDirectory().toString();

        myDir = new File(root + "/" + str_app_location + "/");
        myDir.mkdirs();

        File var_my_file;

        StringBuilder sb;
        String str_read_line ;
        String everything ;
        String[] split_everything ;

        // Lire le fichier puis écrire la tranche d'âge :

        BufferedWriter writer = null;

        try {
            var_my_file = new File(root + "/" + str_app_location + "/" + str_file_age_range);
            sb = new StringBuilder();
            try {
                BufferedReader reader = new BufferedReader(new FileReader(root + "/" + str_app_location + "/" + str_file_age_range));
                str_read_line = reader.readLine();


                while (str_read_line != null) {
                    sb.append(str_read_line);
                    sb.append(System.lineSeparator());
                    str_read_line = reader.readLine();
                }
                reader.close();
                everything = sb.toString();
                // Le fichier existe. Lecture OK.
                Log.i("fct"," imagix : everything :" + everything );

                System.out.println(var_my_file.getCanonicalPath());

                split_everything = everything.split(";");
                // FileWriter is opened without append, so any earlier content is replaced rather
                // than extended.
                writer = new BufferedWriter(new FileWriter(var_my_file));

                try {

                    writer.write(int_age_range + ";");


                } catch (Exception e) {
                }


            } catch (Exception readFileContentsException) {

               // Lecture KO : créer le fichier.

                System.out.println(var_my_file.getCanonicalPath());

                // This branch runs when the read failed, for example when the file does not exist
                // yet. FileWriter then creates it.
                writer = new BufferedWriter(new FileWriter(var_my_file));

                try {

                    writer.write(int_age_range + ";");


                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                // Closing the BufferedWriter is what flushes "N;" to disk. If no writer was
                // opened, the exception from close is absorbed here.
                writer.close();
            } catch (Exception e) {
            }

        }

    }

}
