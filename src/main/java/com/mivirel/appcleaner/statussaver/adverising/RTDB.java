/*
 * Keeps ad ids and click and impression counters in sync with one Firebase Realtime Database node,
 * named by MAIN_NODE. updateApp attaches a lasting listener that copies each snapshot into
 * Ads_Constent and sets gotSnapShot. addClick and addImpression only act while that flag is set.
 * Each clears the flag, increments its counter and writes it back as a string under the node's
 * "clicks" or "imps" child. Until a snapshot arrives, both calls do nothing. createMainNode seeds
 * the node from the current Ads_Constent values.
 */
package com.mivirel.appcleaner.statussaver.adverising;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public final class RTDB{
    private static FirebaseDatabase mFirebaseInstance;
    private static DatabaseReference mFirebaseDatabase;


    public static final Companion Companion = new Companion();
    /**
     * Both reads and writes resolve the node name on each call. If it changes after updateApp, the
     * listener stays on the old node while later writes go to the new one.
     */
    private static String MAIN_NODE = "WattsAppCleaner";//do not make fianl
    public RTDB() {

    }
    /**
     * Static shortcuts that delegate to the single Companion instance.
     */
    public static void updateApp() { Companion.updateApp(); }
    public static void addClick() { Companion.addClick(); }
    public static void addImpression() { Companion.addImpression(); }
    public static  final class Companion {


        public final String getMainNode() {
            return MAIN_NODE;
        }


        public final void setMainNode(String node) {
            MAIN_NODE = node;
        }

        private Companion() {
        }

        public final void createMainNode() {
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference mainNode = database.getReference().child(this.getMainNode());
            // Overwrites the whole node. The model is serialized through its getters, so the
            // counts are stored as normalized strings, e.g. 1 and 15 become "1" and "15".
            mainNode.setValue(new FbAdInfoModel(String.valueOf(Ads_Constent.newClick), String.valueOf(Ads_Constent.newImp), Ads_Constent.app_id, Ads_Constent.interstitial_ad_id, Ads_Constent.interstitial_ad_id_splash, Ads_Constent.banner_ad_id, Ads_Constent.native_ad_id));
        }

        public final void addClick() {
            if (Ads_Constent.gotSnapShot){
                // Clearing the flag first means a second click before the next snapshot is not
                // counted. For example, a snapshot with clicks "3" followed by two calls writes
                // "4" only once.
                Ads_Constent.gotSnapShot = false;

                Ads_Constent.newClick = Ads_Constent.newClick + 1;

                DatabaseReference clicksNode = FirebaseDatabase.getInstance().getReference().child(this.getMainNode()).child("clicks");
                Log.d("DtabaseTr", "when setNewFBClick: newClick = " + Ads_Constent.newClick);
                Log.d("DtabaseTr", "when setNewFBClick: newImp = " + Ads_Constent.newImp);
                Log.d("DtabaseTr", "when setNewFBClick: snapStatus = " + Ads_Constent.gotSnapShot);
                // A counter that came from the database as negative, and is still not positive
                // after the increment, skips the write. The local increment still stands.
                if (Ads_Constent.newClick > 0L && Ads_Constent.newImp > 0L) {
                    String clickString = String.valueOf(Ads_Constent.newClick);
                    clicksNode.setValue(clickString);
                }
            }
        }


        public final void addImpression() {
            if (Ads_Constent.gotSnapShot) {
                Ads_Constent.gotSnapShot = false;
                ++Ads_Constent.newImp;

                DatabaseReference impsNode = FirebaseDatabase.getInstance().getReference().child(this.getMainNode()).child("imps");
                Log.d("DtabaseTr", "when setNewFBImpression: newClick = " + Ads_Constent.newClick);
                Log.d("DtabaseTr", "when setNewFBImpression: newImp = " + Ads_Constent.newImp);
                Log.d("DtabaseTr", "when setNewFBImpression: snapStatus = " + Ads_Constent.gotSnapShot);
                if (Ads_Constent.newImp > 0L && Ads_Constent.newImp > 0L) {
                    // Written as a string to match the String field in FbAdInfoModel.
                    String impString = String.valueOf(Ads_Constent.newImp);
                    impsNode.setValue(impString);
                }
            }
        }

        public final void updateApp() {
            mFirebaseInstance = FirebaseDatabase.getInstance();
            // addValueEventListener stays attached and fires on every change to the node. Calling
            // updateApp twice attaches two listeners.
            mFirebaseDatabase = mFirebaseInstance.getReference(getMainNode());

            // Pulls the remote ad ids and click/impression counters
            mFirebaseDatabase.addValueEventListener(new ValueEventListener() {
                public void onDataChange(DataSnapshot dataSnapshot) {

                        FbAdInfoModel fbAdInfoModel = dataSnapshot.getValue(FbAdInfoModel.class);
                        Log.d("DtabaseTr", "when setNewFBImpression: newClick = "+fbAdInfoModel);
                        if (fbAdInfoModel!=null){

                            // These parses cannot fail, because the model's getters already return
                            // "0" for bad or missing counts.
                            Ads_Constent.newImp = Long.parseLong(fbAdInfoModel.getImps());
                            Ads_Constent.newClick = Long.parseLong(fbAdInfoModel.getClicks());

                            // The ids are taken as stored; a field missing from the node sets its
                            // id to null.
                            Ads_Constent.app_id = fbAdInfoModel.getApp_id();
                            Ads_Constent.interstitial_ad_id = fbAdInfoModel.getInterstitial_ad_id();
                            Ads_Constent.interstitial_ad_id_splash = fbAdInfoModel.getInterstitial_ad_id_splash();
                            Ads_Constent.banner_ad_id = fbAdInfoModel.getBanner_ad_id();
                            Ads_Constent.native_ad_id = fbAdInfoModel.getNative_ad_id();


                            Ads_Constent.gotSnapShot = true;




                            if (Double.isNaN(Ads_Constent.newPercent)){
                                Ads_Constent.gotSnapShot = false;
                                Log.d("DtabaseTr", "ctr values NaN" + "  :  " + Ads_Constent.newPercent+ "   status "+Ads_Constent.gotSnapShot);
                            }

                            Log.d("DtabaseTr", "newPercent values" + "  :  " + Ads_Constent.newPercent+"   status "+Ads_Constent.gotSnapShot);
                        }
                    }

                    // Only logs. The counters and flag keep their prior values, so without any
                    // earlier snapshot the add calls remain no-ops.
                    public void onCancelled(DatabaseError error) {
                    Log.d("DtabaseTr", "database error recive data ", error.toException());
                }
            });
        }

    }
}
