/*
 * Screen showing RTO offices grouped by state in an expandable list, backed by a local SQLite
 * database through DBHelper. On launch, if tblState has no rows, it shows a progress dialog,
 * downloads the office list with Volley, and inserts each new state and every office row before
 * building the list. Otherwise it reads straight from the database. loadOfficesFromDb fills
 * stateList and officesByState, and both the adapter and the child click handler index into them.
 * Back returns to navigation_drawerActivity.
 */
package com.prireto;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.ads.nativetemplates.TemplateView;
import com.prireto.utils.GlobalReferenceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RTOOfficeActivity extends AppCompatActivity {


    DBHelper dbHelper;
    ExpandableListView officeListView;
    ExpandableListAdapter adapter;
    ProgressDialog progressDialog;
    /**
     * Maps each state name to its office labels, each built as the code, a hyphen and the
     * district.
     */
    HashMap<String, List<String>> officesByState;
    List<String> stateList,officeNames;
    TemplateView nativeAdView;
    RelativeLayout bannerContainer;


    /**
     * Rebuilds both collections from scratch. One query reads tblState, then each state gets a
     * parameterized query over rtoDetails. A state with no offices still gets an empty list, so
     * its group appears with no children.
     */
    private void loadOfficesFromDb() {

        stateList = new ArrayList<String>();
        officesByState = new HashMap<String, List<String>>();

        String sql = "SELECT state FROM tblState";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {

                String state=cursor.getString(cursor.getColumnIndex("state"));
                stateList.add(state);

                // get all child
                String sql1 = "SELECT * FROM rtoDetails WHERE state = ?";
                SQLiteDatabase db1 = dbHelper.getReadableDatabase();
                Cursor cursor1 = db1.rawQuery(sql1, new String[]{state});
                officeNames  = new ArrayList<String>();
                // The list is put in the map before it is filled; later adds go into the same list
                // object.
                officesByState.put(state, officeNames);
                Log.e("count:::::::::",String.valueOf(cursor1.getCount()));

                if (cursor1 != null && cursor1.moveToFirst()) {
                    do {
                        rtodetails data = new rtodetails();
                        data.setId_rtoDetails(cursor1.getString(0));
                        data.setAddress(cursor1.getString(4));
                        data.setCode(cursor1.getString(1));
                        data.setDistrict(cursor1.getString(2));
                        data.setState(cursor1.getString(3));
                        data.setContactno(cursor1.getString(5));
                        // The column positions used here are 0 id, 1 code, 2 district, 3 state, 4
                        // address and 5 contact, so the label reads columns 1 and 2.
                        officeNames.add(cursor1.getString(1)+"-"+cursor1.getString(2));
                        for (int i = 0; i <= officeNames.size(); i++) {
                            officesByState.put(state, officeNames);
                        }

                    } while (cursor1.moveToNext());

                }

                if(cursor1.getCount()==0)
                {
                    Log.e("Check","cursor.getcount=0");
                }
                cursor1.close();

            } while (cursor.moveToNext());
        }
        if(cursor.getCount()==0)
        {
            Log.e("Check","c.getcount=0");
        }
        cursor.close();
    }

    /**
     * Needs dbHelper and officeListView to be set first. It reloads from the database on every
     * call, so the new adapter reflects the latest rows.
     */
    public void displayDetails() {

        loadOfficesFromDb();

        adapter=new ExpandableListAdapter(this,stateList,officesByState);
        officeListView.setAdapter(adapter);
    }




    public void fetchRTOOfficeDetailsAPI(){

        RequestQueue requestQueue= Volley.newRequestQueue(this);

        // GET with no body. The response must be a JSON object whose rto_offices array holds
        // objects with state, code, district, address and phone fields.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.RTO_OFFICES_NODE), null, new Response.Listener<JSONObject>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onResponse(JSONObject response) {
                try {
                    // Dismissed first, so the dialog closes even when parsing fails. A Volley
                    // error dismisses it too and shows an error toast.
                    progressDialog.dismiss();

                    // A missing array throws JSONException, which is only printed, so the list is
                    // never built and stays empty.
                    JSONArray jsonArray = response.getJSONArray("rto_offices");

                    for (int i=0; i<jsonArray.length(); i++){

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // optString returns an empty string for a missing field, so such rows are
                        // stored with empty values instead of failing.
                        String state = jsonObject.optString("state");
                        String sql = "SELECT * FROM tblState WHERE state = ?";
                        SQLiteDatabase db = dbHelper.getReadableDatabase();
                        Cursor cursor = db.rawQuery(sql, new String[]{state});

                        // A state is inserted only when no matching row exists, so a state
                        // repeated across elements becomes one group. Office rows are inserted for
                        // every element.
                        if(!cursor.moveToFirst()){
                            Boolean result = dbHelper.insertState(state);
                            if(result){
                                Toast.makeText(getApplicationContext(), "success", Toast.LENGTH_SHORT).show();
                            }
                            else{
                                Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();

                            }
                        }
                        cursor.close();

                        Boolean result1 = dbHelper.insertRTODetails(jsonObject.optString("code"),jsonObject.optString("district"),jsonObject.optString("state"),jsonObject.optString("address"),jsonObject.optString("phone"));
                        if(result1){
                            Toast.makeText(getApplicationContext(), "success child", Toast.LENGTH_SHORT).show();
                        }
                        else{
                            Toast.makeText(getApplicationContext(), "error child", Toast.LENGTH_SHORT).show();

                        }
                    }
                    // Runs once after all the inserts, so the list is built from the database
                    // rather than from the JSON.
                    displayDetails();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Volley error",error.toString());
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), getString(R.string.error_message), Toast.LENGTH_SHORT).show();

            }
        });
        requestQueue.add(jsonObjectRequest);

    }
    @Override
    public void onBackPressed() {

        // Finishes this screen and then explicitly starts navigation_drawerActivity.
        finish();

        Intent intent = new Intent(getApplicationContext(), navigation_drawerActivity.class);
        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtooffice);

        nativeAdView=findViewById(R.id.my_templateNB);
        MyAdmobAdsManager.setNative2(RTOOfficeActivity.this,nativeAdView);

        bannerContainer=findViewById(R.id.banner_container);
        MyAdmobAdsManager.setBanner(RTOOfficeActivity.this,bannerContainer);


        dbHelper = new DBHelper(this);
        officeListView = findViewById(R.id.expanRTOOffice);
        // The group indicator is drawn in the rightmost 50 pixels of the display width.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        officeListView.setIndicatorBounds(width -50, width);

        String sql = "select * from tblState";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        // An empty tblState is the only case that starts a download here. Once any state is
        // stored, this screen reads only from the database.
        if (cursor.getCount() == 0) {
            progressDialog  = new ProgressDialog(this);
            progressDialog.setMessage("Getting RTO Office  Data...");
            progressDialog.show();
            fetchRTOOfficeDetailsAPI();
        } else {

            displayDetails();
        }
        cursor.close();

        officeListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                                // groupPosition indexes stateList and childPosition indexes that
                                // state's list in officesByState. The label goes to
                                // RTOOfficeDetailsActivity as the child extra.
                                String officeName=officesByState.get(stateList.get(groupPosition)).get(childPosition);
                                Intent intent_child=new Intent(RTOOfficeActivity.this, RTOOfficeDetailsActivity.class);
                                intent_child.putExtra("child",officeName);
                                startActivity(intent_child);

                    Log.e("Child",officesByState.get(stateList.get(groupPosition)).get(childPosition));

                // Returning false reports the click as not consumed.
                return false;
            }
        });


    }
}
