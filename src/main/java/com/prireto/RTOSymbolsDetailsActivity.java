/*
 * Shows one category of road-sign or traffic-rule entries as a vertical list, chosen by the
 * "symbols" string extra on the launching intent. onCreate attaches native and banner ads through
 * MyAdmobAdsManager and builds six fixed arrays of caption and drawable pairs. It then compares
 * the extra against six literal category names and hands the matching array to a
 * recycleListAdapter on a LinearLayoutManager. The same literal also becomes the action bar title.
 * Pressing back opens navigation_drawerActivity afresh instead of returning through the back
 * stack.
 */
package com.prireto;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;

public class RTOSymbolsDetailsActivity extends AppCompatActivity {

    /**
     * The vertical list that receives whichever category array matches symbolsType. It is left
     * with no adapter and no layout manager when no category matches.
     */
    RecyclerView recyclerView;
    /**
     * The category name read from the "symbols" extra. It is compared by exact, case-sensitive
     * equals, so "mandatory" or a value with a trailing space matches none of the six branches.
     */
    String symbolsType;
    /**
     * The native ad template and the banner holder. Both are looked up from the layout and passed
     * to the ads manager together with this activity before the list is set up.
     */
    TemplateView nativeAdView;
    RelativeLayout bannerContainer;

    /**
     * Back starts a fresh navigation_drawerActivity and then finishes this screen, so this
     * activity leaves the stack without going through super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        Intent s = new Intent(getApplicationContext(), navigation_drawerActivity.class);
        startActivity(s);
        finish();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below, or every lookup would find no
        // view.
        setContentView(R.layout.activity_rtosymbols_details);

        nativeAdView = findViewById(R.id.my_templateNB);
        // Handing over the activity as well as the view gives the ads manager a context to work
        // with; the banner setup below follows the same pattern.
        MyAdmobAdsManager.setNative2(RTOSymbolsDetailsActivity.this, nativeAdView);

        bannerContainer = findViewById(R.id.banner_container);
        MyAdmobAdsManager.setBanner(RTOSymbolsDetailsActivity.this, bannerContainer);

        recyclerView = findViewById(R.id.recyclerViewRTOSymbolInformation);

        Intent intent = getIntent();
        // Precondition: the launching intent carries a "symbols" string equal to one of the six
        // category names tested at the end of onCreate.
        symbolsType = intent.getStringExtra("symbols");

        // All six arrays are built on every onCreate, although only the one that matches
        // symbolsType is given to an adapter. Each entry pairs a caption with a drawable resource
        // id. This one holds 25 entries, mandatory1 through mandatory25.
        recycleviewListData arrayMandatory[] = new recycleviewListData[]{
                new recycleviewListData("Speed Limit",R.drawable.mandatory1),
                new recycleviewListData("No Entry",R.drawable.mandatory2),
                new recycleviewListData("One Way Sign, Entry Allowed",R.drawable.mandatory3),
                new recycleviewListData("Right Turn Prohibited",R.drawable.mandatory4),
                new recycleviewListData("Left Turn Prohibited",R.drawable.mandatory5),
                new recycleviewListData("One Way, Entry Prohibited",R.drawable.mandatory6),
                new recycleviewListData("Load Limit",R.drawable.mandatory7),
                new recycleviewListData("Vehicle Prohibited in Both Directions",R.drawable.mandatory8),
                new recycleviewListData("Horn Prohibited",R.drawable.mandatory9),
                new recycleviewListData("U-Turn Prohibited",R.drawable.mandatory10),
                new recycleviewListData("Overtaking Prohibited",R.drawable.mandatory11),
                new recycleviewListData("No Parking",R.drawable.mandatory12),
                new recycleviewListData("Width Limit",R.drawable.mandatory13),
                new recycleviewListData("Height Limit",R.drawable.mandatory14),
                new recycleviewListData("No Stopping or Standing",R.drawable.mandatory15),
                new recycleviewListData("Restriction Ends",R.drawable.mandatory16),
                new recycleviewListData("Stop",R.drawable.mandatory17),
                new recycleviewListData("Compulsory Turn Right",R.drawable.mandatory18),
                new recycleviewListData("Compulsory Turn Left",R.drawable.mandatory19),
                new recycleviewListData("Compulsory Ahead Only",R.drawable.mandatory20),
                new recycleviewListData("Compulsory Keep Left",R.drawable.mandatory21),
                new recycleviewListData("Compulsory Ahead or Turn Left",R.drawable.mandatory22),
                new recycleviewListData("Compulsory Ahead or Turn Right ",R.drawable.mandatory23),
                new recycleviewListData("Compulsory Sound Horn",R.drawable.mandatory24),
                new recycleviewListData("Give Way",R.drawable.mandatory25)
        };

        // 21 entries, cautionary1 through cautionary21, each a short sign name paired with its
        // drawable.
        recycleviewListData arrayCautionary[] = new recycleviewListData[]{
                new recycleviewListData("Right Hair Pin Bend",R.drawable.cautionary1),
                new recycleviewListData("Left Hair Pin Bend",R.drawable.cautionary2),
                new recycleviewListData("Right Hand Curve",R.drawable.cautionary3),
                new recycleviewListData("Left Hand Curve",R.drawable.cautionary4),
                new recycleviewListData("Left Reverse Bend",R.drawable.cautionary5),
                new recycleviewListData("Right Reverse Bend",R.drawable.cautionary6),
                new recycleviewListData("Side Road Left",R.drawable.cautionary7),
                new recycleviewListData("Side Road Right",R.drawable.cautionary8),
                new recycleviewListData("T-intersection",R.drawable.cautionary9),
                new recycleviewListData("Major Road Ahead",R.drawable.cautionary10),
                new recycleviewListData("Staggered Intersection",R.drawable.cautionary11),
                new recycleviewListData("Staggered Intersection",R.drawable.cautionary12),
                new recycleviewListData("Cross Road Ahead",R.drawable.cautionary13),
                new recycleviewListData("Right Y-Intersection",R.drawable.cautionary14),
                new recycleviewListData("Left Y-Intersection",R.drawable.cautionary15),
                new recycleviewListData("Two Way Traffic",R.drawable.cautionary16),
                new recycleviewListData("Y-Intersection",R.drawable.cautionary17),
                new recycleviewListData("Roundabout Ahead",R.drawable.cautionary18),
                new recycleviewListData("Gap In Median",R.drawable.cautionary19),
                new recycleviewListData("Pedestrian Crossing",R.drawable.cautionary20),
                new recycleviewListData("Narrow Bridge Ahead",R.drawable.cautionary21)
        };

        // 14 entries, informatory1 through informatory14, naming roadside facilities and parking
        // signs.
        recycleviewListData arrayInformatory[] = new recycleviewListData[]{
                new recycleviewListData("Public telephone",R.drawable.informatory1),
                new recycleviewListData("Petrol pump",R.drawable.informatory2),
                new recycleviewListData("Hospital",R.drawable.informatory3),
                new recycleviewListData("Eating Place",R.drawable.informatory4),
                new recycleviewListData("Light Refreshment",R.drawable.informatory5),
                new recycleviewListData("No Through Road",R.drawable.informatory6),
                new recycleviewListData("No Through Side Road",R.drawable.informatory7),
                new recycleviewListData("First Aid Post",R.drawable.informatory8),
                new recycleviewListData("Park This Side",R.drawable.informatory9),
                new recycleviewListData("Parking Both Sides",R.drawable.informatory10),
                new recycleviewListData("Parking Lot Bikes",R.drawable.informatory11),
                new recycleviewListData("Parking Lot Cycles",R.drawable.informatory12),
                new recycleviewListData("Parking Lot Taxis",R.drawable.informatory13),
                new recycleviewListData("Parking Lot Auto",R.drawable.informatory14)

        };

        // 12 entries, road1 through road12. Unlike the short sign names above, many captions here
        // are full explanatory sentences. Java accepts the trailing comma after the last element
        // of an array initializer.
        recycleviewListData arrayROADSignals[] = new recycleviewListData[]{
                new recycleviewListData("Centre Line Marking For A Two Lane Road",R.drawable.road1),
                new recycleviewListData("Lane Line And Broken Centre Line",R.drawable.road2),
                new recycleviewListData("Centre Barrier Line Marking For A Four Lane Road",R.drawable.road3),
                new recycleviewListData("Centre Barrier Line Marking For A Six Lane Road",R.drawable.road4),
                new recycleviewListData("Double White/Yellow Lines: Used where visibility is restricted in both directions.",R.drawable.road5),
                new recycleviewListData("Combination Of Solid And Broken Lines:If the line on your side is broken,you may cross or straddle it.OverTake - but only if it is safe to do so. If the line on your side is continious you must not cross or straddle it."
                ,R.drawable.road6),
                new recycleviewListData("Stop Line: A stop line is as single solid transverse line painted before the intersecting edge of the road junction/intersection."
                ,R.drawable.road7),
                new recycleviewListData("Give Way Line: The give way line is usually a double dotted line marked transversely at junctions."
                ,R.drawable.road8),
                new recycleviewListData("Border or Edge Lines: These are continuous lines at the edge of the carriageway and mark the limits of the main carriageway upto which a driver can safely venture."
                ,R.drawable.road9),
                new recycleviewListData("Parking prohibited Lines:A Solid continuous yellow line painted on the kerb or edge of the carriageway along with a No-parking sign indicates the extent of no-parking area."
                ,R.drawable.road10),
                new recycleviewListData("Yellow Box Junctions or Keep Clear:These are yellow crossed diagonal lines within the box.The vehicles should cross it only if they have a clear space available ahead of the yellow box. In this marked area vehicles must not stop even briefly."
                ,R.drawable.road11),
                new recycleviewListData("Pedestrian Crossings These are alternate black and white stripes painted parallel to the road generally known as zebra crossing.Pedestrians must cross only at the point where these lines are provided and when the signal is in thier favour at controlled crossing.You must stop and give way to pedestrians at these crossing.Pedestrians crossing are marked to facilitate of way to pedestrians."
                ,R.drawable.road12),

        };

        // 5 entries, each a hand signal worded as the driver's stated intent, paired with
        // driverrules1 through driverrules5.
        recycleviewListData arrayDrivingRules[] = new recycleviewListData[]{
                new recycleviewListData("I intend to move in to the left or turn left.",R.drawable.driverrules1),
                new recycleviewListData("I intend to move out of the right or changing the lane or turn right.",R.drawable.driverrules2),
                new recycleviewListData("I intend to stop.",R.drawable.driverrules3),
                new recycleviewListData("I intend to slow down.",R.drawable.driverrules4),
                new recycleviewListData("Indicating the car following you to over take.",R.drawable.driverrules5)
        };

        // 9 entries describing traffic-police gestures, paired with trafic_police1 through
        // trafic_police9.
        recycleviewListData arrayTrafficPolice[] = new recycleviewListData[]{
                new recycleviewListData("To stop vehicles approaching simultaneously from front and behind",R.drawable.trafic_police1),
                new recycleviewListData("To allow vehicles coming from right and turing right by stopping traffic approaching from the left",R.drawable.trafic_police2),
                new recycleviewListData("To beckon the vehicles approaching from right",R.drawable.trafic_police3),
                new recycleviewListData("To beckon the vehicles approaching from left",R.drawable.trafic_police4),
                new recycleviewListData("To stop vehicles aproaching from left and waiting to turn right",R.drawable.trafic_police5),
                new recycleviewListData("To stop vehicles coming from front",R.drawable.trafic_police6),
                new recycleviewListData("To stop vehicles approaching from behind",R.drawable.trafic_police7),
                new recycleviewListData("To stop vehicles approaching from right to allow vehicles from the left to turn right",R.drawable.trafic_police8),
                new recycleviewListData("Warning signal closing all vehicles",R.drawable.trafic_police9)
        };

        // Each branch repeats the same steps with a different title and array: it sets the title,
        // wraps the array in a new adapter, then configures and attaches the list. For example,
        // "Informatory" runs only the third branch, so the title becomes "Informatory" and the
        // 14-entry array is shown. A value that matches no branch skips every step, so nothing is
        // listed.
        if(symbolsType.equals("Mandatory")){
            getSupportActionBar().setTitle("Mandatory");
            recycleListAdapter adapter = new recycleListAdapter(arrayMandatory);
            // This tells RecyclerView that its own size does not depend on the adapter's contents,
            // so it can skip re-measuring itself when items change. That holds here because each
            // array is fixed once it has been built.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
        else if(symbolsType.equals("Cautionary")){
            getSupportActionBar().setTitle("Cautionary");
            recycleListAdapter adapter = new recycleListAdapter(arrayCautionary);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
        else if(symbolsType.equals("Informatory")){
            getSupportActionBar().setTitle("Informatory");
            recycleListAdapter adapter = new recycleListAdapter(arrayInformatory);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
        else if(symbolsType.equals("Road AND Signals")){
            getSupportActionBar().setTitle("Road AND Signals");
            recycleListAdapter adapter = new recycleListAdapter(arrayROADSignals);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
        else if(symbolsType.equals("Driving Rules")){
            getSupportActionBar().setTitle("Driving Rules");
            recycleListAdapter adapter = new recycleListAdapter(arrayDrivingRules);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
        else if(symbolsType.equals("Traffic Police Signals")){
            getSupportActionBar().setTitle("Traffic Police Signals");
            recycleListAdapter adapter = new recycleListAdapter(arrayTrafficPolice);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
    }
}
