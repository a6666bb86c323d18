/*
 * Handles JPush broadcasts by their action string. A custom message is logged and shown again as a
 * local notification. A tapped push notification has its JSON extra parsed, and a screen is opened
 * from its "type". Received notifications are only logged. Any other action does nothing.
 */
package com.example.lovefootball.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.example.lovefootball.R;
import com.example.lovefootball.activity.person.AppointApplyActivity;
import com.example.lovefootball.activity.person.MessageActivity;
import com.example.lovefootball.activity.person.MessageTeamActivity;
import com.example.lovefootball.activity.person.PersongameActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver  extends BroadcastReceiver {
    private static final String TAG = "JPush";

    private NotificationManager mManager;


    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == mManager) {
            mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
       // Only the title reaches the local notification; the message body is logged and then
       // dropped.
       if("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())){
           Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
           String msg  = intent.getExtras().getString("cn.jpush.android.MESSAGE");
           String title = intent.getExtras().getString("cn.jpush.android.TITLE");
           Log.d("message--", "" + msg);
           localNotification(context,title);

       }else if("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())){
           Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
           // The id is read only for logging; nothing else uses it here.
           int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
           Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
       }else if("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())){
           Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
           // The extra is expected to be a JSON object such as
           // {"type":"3","msg":"{\"appointMatchId\":\"17\"}"}, where msg may itself hold JSON.
           String extraJson=intent.getStringExtra("cn.jpush.android.EXTRA");
           String notificationTitle  = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
           String alert = bundle.getString("cn.jpush.android.ALERT");
           // Log.d throws on a null message, hence the "" + before each value.
           Log.d("extra", "" + notificationTitle);
           Log.d("title", "" + alert);
           Log.d("extra1223", "" + extraJson);
           try {
               // Both "msg" and "type" must be present; a missing key, or no extra at all, throws
               // JSONException, which is caught here and the tap opens nothing.
               JSONObject  jsonObject =new JSONObject(extraJson == null ? "{}" : extraJson);
               String msg = jsonObject.getString("msg");
               String type = jsonObject.getString("type");
               // A JSONException thrown inside openActivity, such as a missing appointMatchId,
               // also ends up in the catch below.
               openActivity(context,type,msg);
           } catch (JSONException e) {
               e.printStackTrace();
           }
       }

    }
    //打开自定义的Activity
    private void openActivity(Context context ,String type,String msg) throws JSONException {
        // Maps "1" to MessageActivity, "2" to MessageTeamActivity, "3" to AppointApplyActivity and
        // "4" to PersongameActivity; any other type opens nothing. NEW_TASK is needed because a
        // receiver's context has no activity task. CLEAR_TOP reuses an instance already in the
        // task and drops the activities above it.
        if("2".equals(type)){
            Intent mainIntent = new Intent(context,MessageTeamActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mainIntent);

        }else if("1".equals(type)){
            Intent mainIntent = new Intent(context,MessageActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mainIntent);
        }else if("3".equals(type)){
            if(msg!=null){
                // For type "3", msg is parsed again as JSON; with the example above, the activity
                // gets extra "id" = "17".
                JSONObject obj =new JSONObject(msg);
               String id  = obj.getString("appointMatchId");
                Intent mainIntent = new Intent(context,AppointApplyActivity.class);
                mainIntent.putExtra("id",id);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mainIntent);
            }

        }else if("4".equals(type)){
            Intent mainIntent = new Intent(context,PersongameActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mainIntent);
        }


    }


   /*本地通知*/
    private void localNotification(Context context,String title){
        // The notification dismisses itself on tap and plays the default sound and lights. The app
        // name is the fixed title, and the push title becomes the body text.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                        .setSmallIcon(R.mipmap.ic_app_2)
                        .setContentTitle("冀爱足球")
                        .setContentText(title);


        Intent resultIntent = new Intent(context, MessageTeamActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the parent activities declared for MessageTeamActivity, so Back from the opened
        // screen goes to its parent rather than leaving the app.
        stackBuilder.addParentStack(MessageTeamActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // With request code 0 and FLAG_UPDATE_CURRENT, every call reuses one PendingIntent and
        // replaces its extras.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new custom message replace the previous notification instead
        // of stacking.
        mNotificationManager.notify(0, mBuilder.build());
    }


}
