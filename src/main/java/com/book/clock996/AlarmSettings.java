/*
 * Keeps the alarm hour, minute, on/off flag and sound path in memory and mirrors them in a private
 * SharedPreferences file named "Settings". init must run before getInstance, which otherwise
 * returns null. init also sets the static defaultSoundPath that MediaPlayerUtil falls back to.
 * Each setter writes only when the value actually changes.
 */
package com.book.clock996;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public final class AlarmSettings {
   public static String defaultSoundPath;
   private int hour;
   private int minute;
   private boolean alarmEnabled;
   private String alarmSound;
   private SharedPreferences preferences;
   private static AlarmSettings instance;

   private AlarmSettings(Context context) {
      // Set only here, so defaultSoundPath stays null until init has run.
      defaultSoundPath = context.getFilesDir() + File.separator + "sound.mp3";
      this.preferences = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
      // With nothing stored yet, the alarm defaults to 07:00, disabled, with the bundled sound
      // file.
      this.hour = this.preferences.getInt("hour", 7);
      this.minute = this.preferences.getInt("min", 0);
      this.alarmEnabled = this.preferences.getBoolean("alarm_enable", false);
      this.alarmSound = this.preferences.getString("alarm_sound", defaultSoundPath);
   }

   public static AlarmSettings getInstance() {
      return instance;
   }

   public static void init(Context context) {
      instance = new AlarmSettings(context);
   }

   public final void setHour(int hour) {
      if (this.hour != hour) {
         this.hour = hour;
         // commit() writes synchronously on the calling thread before the setter returns. Its
         // boolean result is not checked.
         this.preferences.edit().putInt("hour", hour).commit();
      }
   }

   public final void setAlarmSound(String sound) {
      // The comparison calls equals on the current value, which is never null when it was read
      // with a non-null default.
      if (!this.alarmSound.equals(sound)) {
         this.alarmSound = sound;
         this.preferences.edit().putString("alarm_sound", sound).commit();
      }
   }

   public final void setAlarmEnabled(boolean alarmEnabled) {
      if (this.alarmEnabled != alarmEnabled) {
         this.alarmEnabled = alarmEnabled;
         this.preferences.edit().putBoolean("alarm_enable", alarmEnabled).commit();
      }
   }

   public final int getHour() {
      return this.hour;
   }

   public final void setMinute(int min) {
      if (this.minute != min) {
         this.minute = min;
         this.preferences.edit().putInt("min", min).commit();
      }
   }

   public final int getMinute() {
      return this.minute;
   }

   public final boolean isAlarmEnabled() {
      return this.alarmEnabled;
   }

   public final String getAlarmSound() {
      return this.alarmSound;
   }
}
