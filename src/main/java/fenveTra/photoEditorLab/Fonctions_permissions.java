/*
 * Checks Android runtime permissions and asks the user for any that are missing, one permission
 * per static method. Each method takes the caller's Activity, asks ContextCompat whether that
 * single permission is already granted, and only if it is not calls
 * ActivityCompat.requestPermissions with that permission's own request code. The request is
 * asynchronous: the method returns at once, and the answer later reaches the passed Activity's
 * onRequestPermissionsResult with the same code. The methods share only the constant request
 * codes, so they can be called in any order.
 */
package fenveTra.photoEditorLab;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.ACCESS_WIFI_STATE;
import static android.Manifest.permission.INTERNET;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class Fonctions_permissions extends Activity {

    /**
     * Overwritten by every onCreate of this activity, so it refers to the most recently created
     * instance, and it stays null until the first onCreate has run.
     */
    public static Activity Static_activity_fonctions_permissions;
    static int int_everything;

    /**
     * Each permission has a distinct code so that onRequestPermissionsResult can tell which prompt
     * the answer belongs to. For example, a denied camera prompt comes back with requestCode 1240
     * and PERMISSION_DENIED in the results array.
     */
    static final int MY_PERMISSIONS_REQUEST_CAMERA = 1240;
    static final int MY_PERMISSIONS_REQUEST_WRITE_CONTACTS = 1241;
    static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1242;
    static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1243;
    static final int MY_PERMISSIONS_REQUEST_WRITE_SETT = 1244;
    static final int MY_PERMISSIONS_REQUEST_WRITE_SECURE_SETT = 1245;
    static final int MY_PERMISSIONS_REQUEST_MANAGE_DOCUMENTS = 1247;
    static final int MY_PERMISSIONS_REQUEST_SET_WALLPAPER = 1248;
    static final int MY_PERMISSIONS_REQUEST_INTERNET= 1250;
    static final int MY_PERMISSIONS_REQUEST_ACCESS_NETWORK_STATE= 1251;
    static final int MY_PERMISSIONS_REQUEST_ACCESS_WIFI_STATE= 1252;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so the static reference only points at an activity that
        // has passed its framework setup.
        Static_activity_fonctions_permissions = this;
    }

    /**
     * Activity_permission is used both as the context for the check and as the receiver of the
     * result callback, so it must be non-null. When the permission is already granted, nothing is
     * requested and no callback is made.
     */
    public static void fct_permission_camera(Activity Activity_permission)
    {
        // checkSelfPermission yields either PERMISSION_GRANTED or PERMISSION_DENIED, and only the
        // first case skips the request.
        int permissionCheck_camera = ContextCompat.checkSelfPermission(Activity_permission,Manifest.permission.CAMERA);
        if (permissionCheck_camera != PERMISSION_GRANTED) {
            // The request is sent even when the user has already refused once, so a caller that
            // needs the permission gets the prompt again and its callback.
            ActivityCompat.requestPermissions(Activity_permission, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);}
    }

    /**
     * Same check-then-request pattern as the camera method, with the contacts-writing permission
     * and its own code, 1241.
     */
    public static void fct_permission_write_contacts(Activity Activity_permission)
    {
        int permissionCheck_write_contacts = ContextCompat.checkSelfPermission(Activity_permission,Manifest.permission.WRITE_CONTACTS);
        if (permissionCheck_write_contacts != PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Activity_permission, new String[]{Manifest.permission.WRITE_CONTACTS}, MY_PERMISSIONS_REQUEST_WRITE_CONTACTS);}
    }

    /**
     * Reading and writing external storage are requested separately, under codes 1242 and 1243, so
     * a caller that needs both must call both methods and handle two callbacks.
     */
    public static void fct_permission_read_external_storage(Activity Activity_permission)
    {
        int permissionCheck_read_ext_storage = ContextCompat.checkSelfPermission(Activity_permission,Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permissionCheck_read_ext_storage != PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Activity_permission, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);}
    }

    public static void fct_permission_write_external_storage(Activity Activity_permission)
    {
        int permissionCheck_write_ext_storage = ContextCompat.checkSelfPermission(Activity_permission,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck_write_ext_storage != PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Activity_permission, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);}
    }

    public static void fct_permission_write_settings(Activity Activity_permission)
    {
        int permissionCheck_write_sett = ContextCompat.checkSelfPermission(Activity_permission,Manifest.permission.WRITE_SETTINGS);
        if (permissionCheck_write_sett != PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Activity_permission, new String[]{Manifest.permission.WRITE_SETTINGS}, MY_PERMISSIONS_REQUEST_WRITE_SETT);}
    }

    /**
     * Follows the same pattern with code 1245; the callback tells the caller whether the
     * permission was granted.
     */
    public static void fct_permission_write_secure_settings(Activity Activity_permission)
    {
        int permissionCheck_write_sec_set = ContextCompat.checkSelfPermission(Activity_permission,Manifest.permission.WRITE_SECURE_SETTINGS);
        if (permissionCheck_write_sec_set != PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Activity_permission, new String[]{Manifest.permission.WRITE_SECURE_SETTINGS}, MY_PERMISSIONS_REQUEST_WRITE_SECURE_SETT);}
    }

    public static void fct_permission_manage_documents(Activity Activity_permission)
    {
        int permissionCheck_manage_documents = ContextCompat.checkSelfPermission(Activity_permission,Manifest.permission.MANAGE_DOCUMENTS);
        if (permissionCheck_manage_documents != PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Activity_permission, new String[]{Manifest.permission.MANAGE_DOCUMENTS}, MY_PERMISSIONS_REQUEST_MANAGE_DOCUMENTS);}
    }

    /**
     * SET_WALLPAPER is a normal permission that is granted at install time when declared in the
     * manifest, so the check normally passes and no prompt appears.
     */
    public static void fct_permission_set_wallpaper(Activity Activity_permission)
    {
        int permissionCheck_set_wallpaper = ContextCompat.checkSelfPermission(Activity_permission,Manifest.permission.SET_WALLPAPER);
        if (permissionCheck_set_wallpaper != PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Activity_permission, new String[]{Manifest.permission.SET_WALLPAPER}, MY_PERMISSIONS_REQUEST_SET_WALLPAPER);}
    }

    /**
     * INTERNET is likewise a normal, install-time permission; this request only happens when the
     * check reports it as not granted.
     */
    public static void fct_permission_internet(Activity Activity_permission)
    {
        int permissionCheck_internet = ContextCompat.checkSelfPermission(Activity_permission,INTERNET);
        if (permissionCheck_internet != PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Activity_permission, new String[]{INTERNET}, MY_PERMISSIONS_REQUEST_INTERNET);}
    }

    /**
     * ACCESS_NETWORK_STATE is a normal permission as well, answered under code 1251 if it is ever
     * requested.
     */
    public static void fct_permission_access_network_state(Activity Activity_permission)
    {
        int permissionCheck_access_network_state = ContextCompat.checkSelfPermission(Activity_permission,ACCESS_NETWORK_STATE);
        if (permissionCheck_access_network_state != PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Activity_permission, new String[]{ACCESS_NETWORK_STATE}, MY_PERMISSIONS_REQUEST_ACCESS_NETWORK_STATE);}
    }

    /**
     * Last of the per-permission helpers: wifi state is a normal permission, and a request with
     * code 1252 is sent only when the check fails.
     */
    public static void fct_permission_access_wifi_state(Activity Activity_permission)
    {
        int permissionCheck_access_wifi_state = ContextCompat.checkSelfPermission(Activity_permission,ACCESS_WIFI_STATE);
        if (permissionCheck_access_wifi_state != PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Activity_permission, new String[]{ACCESS_WIFI_STATE}, MY_PERMISSIONS_REQUEST_ACCESS_WIFI_STATE);}
    }
}
