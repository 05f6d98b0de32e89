/*
 * One player for the whole process, built on the application context, that plays queued voice
 * clips with one MediaPlayer at a time, each clip's completion starting the next. Queue, player
 * and speech state change in tasks posted to the main-looper handler, so calls from any thread are
 * applied there in order. Text voices go through a TextToSpeech made on first use, and the
 * metronome is a Runnable that reposts itself. While callOnline is set, new clips and texts are
 * dropped.
 */
package app.core2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plays the running voice: clips of the voice pack (files "<id>.mp3" in the pack's folder), one
 * after another, spoken texts for text voices, and the metronome's beat. Nothing plays during a
 * phone call.
 */
public class VoicePlayer {
    private static VoicePlayer instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Entries are {clip id, delay in ms}; the delay is used only when the clip cannot be played.
     */
    private final ArrayDeque<Integer[]> queue = new ArrayDeque<>();
    private final List<String> pendingTexts = new ArrayList<>();
    private boolean ttsReady;
    /**
     * True while the delay after a failed clip is pending, so playSounds does not start a second
     * chain beside it.
     */
    private boolean waiting;
    private String voiceFilePath;
    private MediaPlayer mediaPlayer;
    private TextToSpeech tts;
    private ToneGenerator tone;
    private boolean callOnline;
    private int loopTimes;
    private long loopPeriod;

    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            // A negative count never reaches zero and beats until stopLoop. With 3, the count goes
            // to 2, 1 and 0 over three beats, and the fourth run returns.
            if (loopTimes == 0) {
                return;
            }
            if (loopTimes > 0) {
                loopTimes--;
            }
            // During a call the beat stays scheduled and keeps counting down; it just makes no
            // sound.
            if (!callOnline) {
                if (tone == null) {
                    tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
                }
                tone.startTone(ToneGenerator.TONE_PROP_BEEP, 60);
            }
            handler.postDelayed(this, loopPeriod);
        }
    };

    private VoicePlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is kept; a null path leaves the one already set.
     */
    public static synchronized VoicePlayer getInstance(Context context, String voiceFilePath) {
        if (instance == null) {
            instance = new VoicePlayer(context);
        }
        if (voiceFilePath != null) {
            instance.voiceFilePath = voiceFilePath;
        }
        return instance;
    }

    public void setVoiceFilePath(String voiceFilePath) {
        this.voiceFilePath = voiceFilePath;
    }

    public void setCallOnline(boolean callOnline) {
        this.callOnline = callOnline;
        if (callOnline) {
            stop();
        }
    }

    public void play(int soundId) {
        playSound(soundId);
    }

    public void playSound(int soundId) {
        playSounds(Collections.singletonList(new Integer[]{soundId, 0}));
    }

    /**
     * Each entry is {clip id, milliseconds}; the next clip starts when one ends, or after its
     * milliseconds when its file is missing.
     */
    public void playSounds(List<Integer[]> voices) {
        if (callOnline) {
            return;
        }
        handler.post(() -> {
            queue.addAll(voices);
            // Playback starts here only when nothing is playing or waiting; otherwise the running
            // chain reaches the new entries.
            if (mediaPlayer == null && !waiting) {
                playNext();
            }
        });
    }

    private void playNext() {
        Integer[] voice = queue.poll();
        if (voice == null) {
            return;
        }
        File file = new File(String.valueOf(voiceFilePath), voice[0] + ".mp3");
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.setOnCompletionListener(mp -> {
                mp.release();
                mediaPlayer = null;
                playNext();
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            waiting = true;
            handler.postDelayed(() -> {
                waiting = false;
                playNext();
            }, voice.length > 1 ? voice[1] : 0);
        }
    }

    public void playTexts(List<String> texts) {
        if (callOnline || texts == null || texts.isEmpty()) {
            return;
        }
        handler.post(() -> {
            if (tts == null) {
                pendingTexts.addAll(texts);
                // Texts that arrive before the engine reports back wait in pendingTexts. On a
                // failed start the engine is shut down and dropped, so the next playTexts builds a
                // new one; the waiting texts are cleared either way.
                tts = new TextToSpeech(context, status -> {
                    ttsReady = tts != null && status == TextToSpeech.SUCCESS;
                    if (ttsReady) {
                        speak(pendingTexts);
                    } else if (tts != null) {
                        tts.shutdown();
                        tts = null;
                    }
                    pendingTexts.clear();
                });
            } else if (!ttsReady) {
                pendingTexts.addAll(texts);
            } else {
                speak(texts);
            }
        });
    }

    private void speak(List<String> texts) {
        for (String text : texts) {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null || !queue.isEmpty() || (tts != null && tts.isSpeaking());
    }

    /**
     * The metronome: a beat every 500 / interval milliseconds, times beats (-1: until stopLoop).
     */
    public void startLoop(int times, float interval) {
        // Removing the earlier beat first keeps two beat chains from running at once.
        stopLoop();
        loopTimes = times;
        // Example: an interval of 2 gives a beat every 250 ms, and 0.5 gives one every 1000 ms.
        loopPeriod = (long) (500 / interval);
        handler.post(beat);
    }

    public void stopLoop() {
        loopTimes = 0;
        handler.removeCallbacks(beat);
    }

    public void stop() {
        handler.post(() -> {
            queue.clear();
            pendingTexts.clear();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (tts != null) {
                tts.stop();
            }
        });
    }

    public void release() {
        // stop releases the MediaPlayer, and the post below frees speech and tone; both are made
        // again if the player is used afterwards.
        stopLoop();
        stop();
        handler.post(() -> {
            if (tts != null) {
                tts.shutdown();
                tts = null;
                ttsReady = false;
            }
            if (tone != null) {
                tone.release();
                tone = null;
            }
        });
    }
}
