/*
 * Shows the details of one office, looked up in the local database by the code before the first
 * "-" of the "child" intent extra, and offers calling, a map lookup, and sharing or copying those
 * details. onCreate fills the text views from the first matching row, then builds the shared text
 * once from those views; the share-as-text and copy buttons both reuse that text. The call and map
 * listeners read the cursor field after onCreate returns, and onDestroy closes it. Pressing back
 * starts the drawer activity and finishes this one.
 */
package com.prireto;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.ads.nativetemplates.TemplateView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

public class RTOOfficeDetailsActivity extends AppCompatActivity {
    TemplateView nativeAdView;
    RelativeLayout bannerContainer;
    DBHelper dbHelper;
    TextView codeText, districtText, stateText, addressText, contactNoText;
    ImageView locationImage, telephoneImage;
    /**
     * Built once in onCreate from the text views' contents, so it is a snapshot; when no row
     * matched, it holds the labels next to whatever text the layout gave the views.
     */
    StringBuilder detailsBuilder;
    FloatingActionButton copyTextButton, shareAsPhotoButton, shareAsTextButton;
    Cursor cursor;

    @Override
    public void onBackPressed() {

        // Back starts a fresh navigation_drawerActivity instead of returning to the previous
        // screen, and finish removes this one from the stack.
        Intent mainIntent = new Intent(getApplicationContext(), navigation_drawerActivity.class);
        startActivity(mainIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        cursor.close();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtooffice_details);
        nativeAdView = findViewById(R.id.my_templateNB);
        MyAdmobAdsManager.setNative2(this, nativeAdView);
        bannerContainer=findViewById(R.id.banner_container);
        MyAdmobAdsManager.setBanner(this, bannerContainer);

        dbHelper = new DBHelper(this);

        codeText = findViewById(R.id.tvCode);
        districtText = findViewById(R.id.tvDistict);
        stateText = findViewById(R.id.tvState);
        addressText =findViewById( R.id.tvAddress);
        contactNoText = findViewById(R.id.tvContactNo);
        locationImage = findViewById(R.id.imgLocation);
        telephoneImage = findViewById(R.id.imgTelephone);
        FloatingActionMenu floatingActionMenu = findViewById(R.id.menu_share);
        copyTextButton = findViewById(R.id.copy_text);
        shareAsPhotoButton = findViewById(R.id.share_as_photo);
        shareAsTextButton = findViewById(R.id.share_as_text);

        // The extra must be present, because a null value would throw in the split below.
        String officeName = getIntent().getStringExtra("child");

        // Only the part before the first dash is the lookup key; for example, "GJ01-Ahmedabad"
        // gives "GJ01".
        String intentCode = officeName.split("-")[0];

        // The cursor stays open for the activity's life (closed in onDestroy) because the call and
        // map listeners read columns 5 and 4 from it on each tap. Columns used are 2 district, 3
        // state, 4 address and 5 contact number.
        cursor=dbHelper.getReadableDatabase().rawQuery("select * from rtoDetails where code_rtoDetails" +" =?",new String[]{intentCode});

        // Only the first matching row is shown. If nothing matches, the views keep their layout
        // text and codeText is not set to the code.
        if (cursor.moveToFirst()) {
            codeText.setText(intentCode);
            districtText.setText(cursor.getString(2));
            contactNoText.setText(cursor.getString(5));
            stateText.setText(cursor.getString(3));
            addressText.setText(cursor.getString(4));
        }

        telephoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the call permission, the tap asks for it; the next tap places the call.
                if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 11112);
                } else if (cursor.moveToFirst()) {
                    Intent i = new Intent(Intent.ACTION_CALL);
                    i.setData(Uri.parse("tel:" + cursor.getString(5)));
                    startActivity(i);
                }
            }
        });

        locationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // Reads at the cursor's current position, which onCreate left on the first
                    // row; when nothing matched, this throws and the catch below only logs it.
                    String address = cursor.getString(4);

                    Geocoder geocoder = new Geocoder(RTOOfficeDetailsActivity.this);
                    // Asks for at most five matches, and only the first is used below.
                    List<Address> addressList = geocoder.getFromLocationName(address, 5);

                    if (addressList != null) {

                        Address myaddress = addressList.get(0);
                        // Coordinates are narrowed to float before being written into the URI, so
                        // they carry about seven significant digits.
                        float latitude = (float) myaddress.getLatitude();
                        float longitude = (float) myaddress.getLongitude();

                        String geoUriString    ="geo:" + latitude + "," + longitude;
                        // For latitude 23.02 and longitude 72.57 this gives
                        // "geo:23.02,72.57?q=23.02%2C72.57(ABC%20Label)&z=16"; Uri.encode escapes
                        // the comma and space but not the parentheses, and z=16 sets the zoom.
                        String labeledGeoUriString    = geoUriString + "?q=" + Uri.encode(latitude + "," + longitude + "(ABC Label)") + "&z=16";
                        Uri geoUri = Uri.parse(labeledGeoUriString);

                        Intent intent=  new Intent(Intent.ACTION_VIEW, geoUri);
                        startActivity(intent);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



        // Each label is followed by a newline, then its value, for example "Code :\nGJ01".
        detailsBuilder = new StringBuilder();
        detailsBuilder.append("Code :\n");
        detailsBuilder.append(codeText.getText().toString());
        detailsBuilder.append("\nDistinct :\n");
        detailsBuilder.append(districtText.getText().toString());
        detailsBuilder.append("\nState :\n");
        detailsBuilder.append(stateText.getText().toString());
        detailsBuilder.append("\nAddress :\n");
        detailsBuilder.append(addressText.getText().toString());
        detailsBuilder.append("\nContact No :\n");
        detailsBuilder.append(contactNoText.getText().toString());


        shareAsTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "RTO Office Details");
                intent.putExtra(Intent.EXTRA_TEXT, detailsBuilder.toString());
                startActivity(intent);
            }
        });

        shareAsPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Date now = new Date();
                android.text.format.DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);

                try {
                    // The file name is the Date's default string form plus ".jpg", placed at the
                    // root of external storage.
                    String mPath = Environment.getExternalStorageDirectory().toString() + "/" + now + ".jpg";
                    // The whole window is captured through the drawing cache, which is enabled
                    // only for the capture and disabled afterwards. This happens before the
                    // permission check, so a tap that only asks for permission still takes the
                    // capture.
                    View v1 = getWindow().getDecorView().getRootView();
                    v1.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
                    v1.setDrawingCacheEnabled(false);
                    String[] STORAGE_PERMISSIONS = {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                    };

                    // Without the storage permission, the tap asks for it and writes nothing;
                    // the next tap shares.
                    if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(STORAGE_PERMISSIONS,11111);
                        return;
                    }


                    File imageFile = new File(mPath);
                    FileOutputStream outputStream = new FileOutputStream(imageFile);
                    int quality = 100;
                    // The JPEG is written at the maximum quality setting of 100, and any write
                    // failure falls through to the catch below.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    Uri imageUri = Uri.fromFile(imageFile);
                    // FileProvider gives a content URI under the "com.prireto.provider" authority,
                    // and getUriForFile throws if the file lies outside the paths configured for
                    // that provider.
                    Uri contenturi = FileProvider.getUriForFile(
                            RTOOfficeDetailsActivity.this, "com.prireto.provider", imageFile);

                    Intent shareIntent=new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // Lets the app the user picks read the content URI without holding a storage
                    // permission itself.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    String type = getContentResolver().getType(contenturi);
                    shareIntent.setDataAndType(contenturi,type);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contenturi);
                    shareIntent.setType("image/*");
                    startActivity(Intent.createChooser(shareIntent, "Choose an app"));




                } catch (Throwable e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                }
            }
        });

        copyTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", detailsBuilder.toString());
                clipboard.setPrimaryClip(clip);

                // The clip just set by newPlainText carries text/plain, so the toast normally
                // shows right after copying.
                if ((clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) || (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)))
                {
                    // displaying a success toast
                    Toast.makeText(getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

}
