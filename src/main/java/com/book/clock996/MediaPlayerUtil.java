/*
 * Wraps two MediaPlayer instances in a lazily created singleton: player for the alarm sound and
 * effectPlayer for short effects, so one can play while the other does. Each play call stops or
 * resets its player, opens the file, and passes its descriptor to setDataSource. It then prepares
 * synchronously and starts. Errors are logged and swallowed, and the stream is closed in finally
 * whether or not playback started.
 */
package com.book.clock996;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class MediaPlayerUtil {
   private MediaPlayer player = new MediaPlayer();
   private MediaPlayer effectPlayer = new MediaPlayer();
   private static MediaPlayerUtil instance;

   private MediaPlayerUtil() {
   }

   /**
    * synchronized so that concurrent first calls create only one instance.
    */
   static synchronized MediaPlayerUtil getInstance() {
      if (instance == null) {
         instance = new MediaPlayerUtil();
      }

      return instance;
   }

   /**
    * Applies only to the main player. stopPlayer clears it again whenever it stops a playing
    * sound.
    */
   final void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
      this.player.setOnCompletionListener(listener);
   }

   final void playEffect(String path) {
      if (!TextUtils.isEmpty(path)) {
         File f = new File(path);
         FileInputStream inputStream = null;

         try {
            if (this.effectPlayer.isPlaying()) {
               this.effectPlayer.stop();
            }

            inputStream = new FileInputStream(f);
            // reset returns the player to the idle state, so setDataSource is valid even after
            // earlier playback or an error.
            this.effectPlayer.reset();
            this.effectPlayer.setDataSource(inputStream.getFD());
            this.effectPlayer.prepare();
            this.effectPlayer.start();
         } catch (Exception e) {
            Log.e("MediaPlayerUtil", "", e);
         } finally {
            if (inputStream != null) {
               try {
                  inputStream.close();
               } catch (IOException ignored) {
               }
            }

         }

      }
   }

   final void stopPlayer() {
      if (this.player.isPlaying()) {
         this.player.setOnCompletionListener(null);
         this.player.setOnErrorListener(null);
         this.player.setOnPreparedListener(null);
         this.player.stop();
      }

   }

   /**
    * A null or empty path plays nothing.
    */
   final void playSound(String path) {
      if (!TextUtils.isEmpty(path)) {
         File requested = new File(path);
         File source = requested;
         // Fall back to the bundled default sound when the chosen file is gone
         if (!requested.exists()) {
            // This fallback relies on AlarmSettings.init having set defaultSoundPath.
            source = new File(AlarmSettings.defaultSoundPath);
         }

         FileInputStream inputStream = null;

         try {
            // If a sound is still playing, this also removes any completion listener set before
            // the call.
            this.stopPlayer();
            inputStream = new FileInputStream(source);
            this.player.reset();
            this.player.setDataSource(inputStream.getFD());
            this.player.prepare();
            this.player.start();
         } catch (Exception e) {
            Log.e("MediaPlayerUtil", "", e);
         } finally {
            if (inputStream != null) {
               try {
                  inputStream.close();
               } catch (IOException ignored) {
               }
            }

         }
      }

   }

   /**
    * Leaves an effect that is not playing untouched.
    */
   final void stopEffect() {
      if (this.effectPlayer.isPlaying()) {
         this.effectPlayer.stop();
      }

   }
}
