/*
 * Adds a class reminder to the device calendar through the CalendarContract provider.
 * addCalendarEventRemind wraps insertEvent. insertEvent gets a calendar id from calendarId,
 * inserts the event, then inserts an alert reminder keyed by the event's row id. calendarId takes
 * the first calendar row, or creates a local calendar under the app's package name when the query
 * finds none. A null at any step becomes false, and the result goes to the optional callback.
 */
package com.garrora.gongyi.model.home.ui.tab.livenew

import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.provider.CalendarContract
import java.util.TimeZone

/**
 * A stateless object. Every call queries the provider again, so a calendar created by an earlier
 * call is found by the next query.
 */
object CalendarReminderUtils {

    /**
     * Writes an event with an alert [remindMinutes] before its start into the first calendar of the
     * device, creating a local calendar when there is none. [onResult] learns whether it was
     * written (false also when the calendar permission is missing).
     */
    fun addCalendarEventRemind(
        context: Context,
        title: String,
        description: String,
        startMillis: Long,
        endMillis: Long,
        remindMinutes: Int,
        onResult: ((Boolean) -> Unit)?
    ) {
        // Only SecurityException becomes false. Any other exception reaches the caller, and
        // onResult is then not called.
        val added = try {
            insertEvent(context, title, description, startMillis, endMillis, remindMinutes)
        } catch (e: SecurityException) {
            false
        }
        onResult?.invoke(added)
    }

    private fun insertEvent(
        context: Context, title: String, description: String,
        startMillis: Long, endMillis: Long, remindMinutes: Int
    ): Boolean {
        // Without a calendar id nothing is written.
        val calendarId = calendarId(context) ?: return false
        val event = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, description)
            put(CalendarContract.Events.DTSTART, startMillis)
            put(CalendarContract.Events.DTEND, endMillis)
            // The event is marked as alarmed before its reminder row exists. If the reminder
            // insert fails, the event stays, without a reminder, and false is returned.
            put(CalendarContract.Events.HAS_ALARM, 1)
            // The provider requires a time zone for timed events. The device zone is used, while
            // start and end are absolute milliseconds.
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        val eventUri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return false
        val reminder = ContentValues().apply {
            // For a returned uri ending in /events/42, lastPathSegment is "42" and the reminder's
            // EVENT_ID is 42.
            put(CalendarContract.Reminders.EVENT_ID, eventUri.lastPathSegment?.toLong())
            // With remindMinutes 10, the alert fires ten minutes before DTSTART.
            put(CalendarContract.Reminders.MINUTES, remindMinutes)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        return context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null
    }

    private fun calendarId(context: Context): Long? {
        // An empty cursor, where moveToFirst is false, or a null cursor falls through to creating
        // a calendar. use closes the cursor on either path.
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null
        )?.use { if (it.moveToFirst()) return it.getLong(0) }
        // The package name serves as the account, calendar name, display name and owner of the
        // created calendar.
        val account = context.packageName
        // Inserting calendars is allowed to sync adapters only. The caller-is-sync-adapter flag
        // plus a local account name and type let the app create its own calendar.
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, account)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        val calendar = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, account)
            put(CalendarContract.Calendars.ACCOUNT_NAME, account)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, account)
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, account)
        }
        // Returns the new calendar's row id parsed from the returned uri, or null when the insert
        // fails.
        return context.contentResolver.insert(uri, calendar)?.lastPathSegment?.toLong()
    }
}
