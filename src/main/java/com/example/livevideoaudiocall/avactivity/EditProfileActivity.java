/*
 * Edits the local profile. onResume reads the image, name, age, interest and country from prefs
 * into the views, and each editable row opens its own screen. A new photo first needs the storage
 * permission (request 21), then comes a chooser that mixes camera apps with a gallery pick
 * (request 2121). onActivityResult re-encodes the chosen image as a Base64 JPEG under profileKey,
 * which the next onResume decodes. photoUri, the camera's output row, survives recreation through
 * the instance state, and onCreate may first show a rate dialog driven by an open counter in
 * shared preferences.
 */
package com.example.livevideoaudiocall.avactivity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import com.bumptech.glide.Glide;
import app.util.AppUtils;
import app.util.CallState;
import app.util.DialogCloseListener;
import app.util.ExitHelper;
import app.util.RateUsClickListener;
import app.handler.BackClickListener;

import com.apptrend.multiple.videopopup.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EditProfileActivity extends BaseActivity implements View.OnClickListener {

    public TextView tvTitle;
    public CircleImageView ivEditProfile;
    public TextView tvEditName, tvEditAge, tvEditInterest, tvEditCountry;
    /**
     * Content Uri of the MediaStore row the camera writes into. It is null until openImageChooser
     * inserts a row, and also if that insert fails. onActivityResult falls back to it when the
     * result carries no data Uri.
     */
    public Uri photoUri;
    /**
     * Copies of the stored profile values, refreshed on every onResume; these initial values
     * matter only before the first resume.
     */
    public String savedImageBase64 = "";
    public String savedName = "";
    public Integer savedAge = 18;
    public String savedInterest = "", savedCountry = "";
    /**
     * Set in onCreate and cleared in onDestroy, so it points at the live activity and is null
     * before the first create and after destroy.
     */
    public static EditProfileActivity instance = null;

    /**
     * Builds the chooser for request 2121: one explicit capture intent per camera app, then the
     * gallery pick. The last entry becomes the chooser's main target and the rest become initial
     * intents. E.g. two camera apps plus one gallery intent give three entries: the gallery pick
     * is the target and both camera entries are extras.
     */
    public void openImageChooser(final Activity activity) {
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        PackageManager packageManager = activity.getPackageManager();
        // true when the camera permission is declared but not granted
        boolean cameraPermissionMissing = false;
        // A permission can be declared yet ungranted only from API 23. In that state
        // ACTION_IMAGE_CAPTURE throws a SecurityException, so the camera entries are then left
        // out.
        if (Build.VERSION.SDK_INT >= 23) {
            String packageName = activity.getPackageName();
            boolean declaresCamera = false;

            String[] requestedPermissions = null;
            try {
                requestedPermissions = activity.getPackageManager()
                        .getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
                        .requestedPermissions;

                // A null or empty permission list leaves declaresCamera false, so the camera entries
                // are still offered.
                if (requestedPermissions != null && requestedPermissions.length > 0) {
                    boolean declared = false;

                    // Matching ignores case and stops at the first hit.
                    for (String perm : requestedPermissions)
                        if (perm.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                            declared = true;
                            break;
                        }

                    declaresCamera = declared;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown package leaves declaresCamera false, so the camera entries are still
                // offered.
                e.printStackTrace();
            }
            if (declaresCamera && (activity.checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED))
                cameraPermissionMissing = true;
        }
        if (!cameraPermissionMissing) {
            ArrayList<Intent> cameraIntentsFound = new ArrayList<>();
            // The row is inserted before any camera app runs, so its Uri can be passed as
            // EXTRA_OUTPUT; the description carries the current time in milliseconds.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "Profile");
            values.put(MediaStore.Images.Media.DESCRIPTION, "Photo taken on " + System.currentTimeMillis());
            photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            List<ResolveInfo> cameraApps = packageManager.queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : cameraApps) {
                // Each app gets its own copy pinned to its component, so the chooser lists it
                // separately.
                Intent cameraIntent = new Intent(captureIntent);
                cameraIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                cameraIntent.setPackage(res.activityInfo.packageName);
                // Without a row Uri the extra is left off, and the camera app picks where its
                // result goes.
                if (photoUri != null)
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                cameraIntentsFound.add(cameraIntent);
            }
            cameraIntents.addAll(cameraIntentsFound);
        }
        Intent galleryIntent;
        List<Intent> listGallery = getGalleryIntents();
        if (listGallery.size() == 0) {
            listGallery = getGalleryIntents();
        }
        cameraIntents.addAll(listGallery);

        // The chosen target is removed from the list so it does not also appear among the initial
        // intents.
        if (cameraIntents.isEmpty()) {
            galleryIntent = new Intent();
        } else {
            galleryIntent = cameraIntents.get(cameraIntents.size() - 1);
            cameraIntents.remove(cameraIntents.size() - 1);
        }


        Intent chooserIntent = Intent.createChooser(galleryIntent, "Choose");
        Parcelable[] intentArray = cameraIntents.toArray(new Parcelable[cameraIntents.size()]);
        chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                intentArray);
        // 2121: image chooser request
        activity.startActivityForResult(chooserIntent, 2121);
    }

    /**
     * Returns one ACTION_PICK intent over the external images collection, limited to image MIME
     * types; the list holds a copy of it.
     */
    public static List<Intent> getGalleryIntents() {
        List<Intent> intents = new ArrayList<Intent>();

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intents.add(new Intent(intent));

        return intents;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 21: storage permission request
        if (requestCode == 21) {
            // The chooser opens only when both storage permissions are granted; if either is
            // denied nothing happens until the image is tapped again.
            if ((checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                openImageChooser(EditProfileActivity.this);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Failed or cancelled results, and any request other than 2121, are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2121) {
                Uri selectedImageUri = null;
                // A gallery pick returns its Uri in the data Intent. A camera that wrote to
                // EXTRA_OUTPUT usually returns none, so photoUri is used instead.
                if (data != null)
                    selectedImageUri = data.getData();
                if (selectedImageUri == null)
                    selectedImageUri = photoUri;
                try (InputStream stream = getContentResolver().openInputStream(selectedImageUri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    // Content that is not an image is ignored.
                    if (bitmap == null) {
                        return;
                    }
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The image is stored as a JPEG at quality 100, Base64 with the DEFAULT flag
                    // that onResume decodes with, so screens can show it from prefs without the
                    // Uri.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    prefs.putString(profileKey, encoded);
                    // The view is filled straight from the Uri. onResume, which runs after this
                    // result, then redraws it from the stored string.
                    Glide.with(this)
                            .asBitmap()
                            .load(selectedImageUri)
                            .circleCrop()
                            .into(ivEditProfile);

                } catch (IOException e) {
                    // A read failure only logs; nothing is stored and the previous image stays.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        ExitHelper.exitApp(EditProfileActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_edit_profile: {
                // From API 23 the chooser waits for the permission result (request 21); older
                // versions open it at once.
                if (Build.VERSION.SDK_INT >= 23) {
                    ActivityCompat.requestPermissions(EditProfileActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 21);
                } else {
                    openImageChooser(EditProfileActivity.this);
                }
                break;
            }
            case R.id.ly_edit_name: {
                Intent intent = new Intent(EditProfileActivity.this, YourNameActivity.class);
                intent.putExtra("FROM", "PROFILE");
                AppUtils.openActivity(EditProfileActivity.this, intent);
                break;
            }
            case R.id.ly_edit_age: {
                Intent intent = new Intent(EditProfileActivity.this, SelectAgeActivity.class);
                AppUtils.openActivity(EditProfileActivity.this, intent);
                break;
            }
            case R.id.ly_edit_interest: {
                Intent intent = new Intent(EditProfileActivity.this, SelectInterestedActivity.class);
                AppUtils.openActivity(EditProfileActivity.this, intent);
                break;
            }
            case R.id.ly_edit_country: {
                Intent intent = new Intent(EditProfileActivity.this, SelectCountryActivity.class);
                AppUtils.openActivity(EditProfileActivity.this, intent);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        instance = EditProfileActivity.this;
        // The capture's row is kept across a restart of the process while the camera app is open.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
        }

        CallState callState = AppUtils.callState;
        if (callState != null && callState.showRate > 0) {
            boolean rateDue = false;
            if (callState.showRate > 0) {
                // storedCount holds earlier opens under RateAlertPosition. With showRate 3, stored
                // 2 gives openCount 3, so the dialog is due and the counter goes to 0. Stored 1
                // gives 2, which is saved. Stored 5 gives 6, which is past the limit, so the
                // counter goes to 0 without a dialog.
                int storedCount = getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getInt("RateAlertPosition", 0);
                int openCount = storedCount + 1;
                AppUtils.log("OnlyAdsCallMethod", "showPriorityBaseRateDialog: getShow_rate " + AppUtils.callState.showRate + " ->> " + openCount + "  RATE CLICK " + getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getInt("RATE_APP", 0));
                if (openCount == AppUtils.callState.showRate) {
                    rateDue = true;
                    AppUtils.putPrefInt(EditProfileActivity.this, "RateAlertPosition", 0);
                } else {
                    if (openCount > AppUtils.callState.showRate) {
                        storedCount = 0;
                    } else {
                        storedCount = openCount;
                    }
                    AppUtils.putPrefInt(EditProfileActivity.this, "RateAlertPosition", storedCount);
                }
            }
            // A due dialog is still skipped once RATE_APP is nonzero.
            if (rateDue && getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getInt("RATE_APP", 0) == 0) {
                final Dialog dialog = new Dialog(EditProfileActivity.this, R.style.DialogTheme);
                // hide to default title for Dialog
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.setContentView(R.layout.av_rateapp_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Back and outside touches do not close it; only the close and rate views have
                // listeners.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);

                ImageView iv_close = dialog.findViewById(R.id.iv_close);

                TextView tv_rate_us = dialog.findViewById(R.id.tv_rate_us);
                tv_rate_us.setOnClickListener(new RateUsClickListener(EditProfileActivity.this, dialog));

                iv_close.setOnClickListener(new DialogCloseListener(dialog));
                // lets 'show' the dialog
                dialog.show();
            } else {
                AppUtils.log("OnlyAdsCallMethod", "showRateDialog: One Time Rate Done");
            }
        } else {
            AppUtils.log("OnlyAdsCallMethod", "showRateDialog: Show_rate not Match");
        }

        AppUtils.applyWindowFlags(EditProfileActivity.this, false);

        // The views are looked up here but filled in onResume, which always follows onCreate.
        ImageView iv_back = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivEditProfile = findViewById(R.id.iv_edit_profile);
        LinearLayout ly_edit_name = findViewById(R.id.ly_edit_name);
        LinearLayout ly_edit_age = findViewById(R.id.ly_edit_age);
        LinearLayout ly_edit_interest = findViewById(R.id.ly_edit_interest);
        LinearLayout ly_edit_country = findViewById(R.id.ly_edit_country);
        tvEditName = findViewById(R.id.tv_edit_name);
        tvEditAge = findViewById(R.id.tv_edit_age);
        tvEditInterest = findViewById(R.id.tv_edit_interest);
        tvEditCountry = findViewById(R.id.tv_edit_country);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera row's Uri so a result delivered to a recreated activity can still find
        // the photo.
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        tvTitle.setText("Edit Profile");
        savedImageBase64 = prefs.getString(profileKey);
        savedName = prefs.getString(nameKey);
        savedAge = prefs.getInt(ageKey);
        savedInterest = prefs.getString(interestedTypeKey);
        savedCountry = prefs.getString(countryKey);
        // Only a non-empty string is decoded; bad Base64 is caught and logged, leaving the view
        // unchanged.
        if (!savedImageBase64.equalsIgnoreCase("")) {
            try {
                byte[] bytes = Base64.decode(savedImageBase64, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                Glide.with(this)
                        .load(bitmap)
                        .circleCrop()
                        .into(ivEditProfile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each value is shown only when non-null, and age is shown as decimal text.
        if (savedName != null) {
            tvEditName.setText(savedName);
        }
        if (savedAge != null) {
            tvEditAge.setText(String.valueOf(savedAge));
        }
        if (savedInterest != null) {
            tvEditInterest.setText(savedInterest);
        }
        if (savedCountry != null) {
            tvEditCountry.setText(savedCountry);
        }
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(
                EditProfileActivity.this));
    }
}
