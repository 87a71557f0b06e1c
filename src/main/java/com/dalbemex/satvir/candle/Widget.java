package com.dalbemex.satvir.candle;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class Widget extends AppWidgetProvider {





    private void updateWidget(Context context) throws InterruptedException {

        //adding intent to open widget.java when button is pressed
        Intent intent = new Intent(context, Widget.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        //pressed then open widget java
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_button_layout);
        views.setOnClickPendingIntent(R.id.widget_button, pendingIntent);

        //pressed then open main activity
        Intent i = new Intent(context, CandleMainActivity.class);
        // The context here is not an Activity, so starting an activity needs a new task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);

        // Update the widget
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Updating by component name applies the views to every placed instance of this widget,
        // not to chosen ids.
        ComponentName componentName = new ComponentName(context, getClass());
        appWidgetManager.updateAppWidget(componentName, views);
    }










    @Override
    public void onReceive(Context context, Intent intent) {
        // A click broadcast is built from an intent with no action, so a null action marks a
        // button press. System broadcasts such as widget updates carry an action and go to the
        // superclass, which routes them to onUpdate.
        if (intent.getAction() == null) {
            // the user clicked the button
            try {
                updateWidget(context);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            // pass it to the superclass method
            // they'll check for updates and the default button click
            super.onReceive(context, intent);
        }
    }


    // This is called to update the App Widget at intervals
    // defined by the updatePeriodMillis attribute in the AppWidgetProviderInfo
    // (see res/xml/app_widget_provider_info.xml)


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {




        //adding intent to open widget.java when button is pressed
        Intent intent = new Intent(context, Widget.class);
        // Same request code and intent as in updateWidget, so both places yield the same
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        //pressed then open widget java
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_button_layout);
        views.setOnClickPendingIntent(R.id.widget_button, pendingIntent);
        appWidgetManager.updateAppWidget(appWidgetIds, views);


    }
}
