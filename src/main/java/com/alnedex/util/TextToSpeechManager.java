/*
 * Plays spoken announcements through one shared Android TextToSpeech engine, usually after a short
 * notification tone. Flushed requests clear the pending queue and speak after a 100 or 200 ms tone
 * gap. Queued requests are drained one at a time: keepSpeech starts the head item, and the
 * engine's onDone callback calls keepSpeech again. Before each spoken request, setTextToSpeech
 * rebuilds the engine if the default locale changed, and requests made during re-initialisation
 * are parked as OnAvailableListener callbacks that onInit replays. isSpeechRunning is set by
 * onStart and cleared by onDone or a 5 second timeout, and it gates both enqueueing and dequeuing.
 */
package com.alnedex.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;

public class TextToSpeechManager {

    private static final String UTTERANCE_ID_NORMAL = "normal";
    private static final String UTTERANCE_ID_FLUSH = "flush";

    public interface OnAvailableListener {
        void onAvailable();
    }

    /**
     * Gap between starting a tone and speaking, so the tone is heard first; the high-probability
     * flush path waits the longer 200 ms instead.
     */
    private static final int BEEP_SOUND_TERM_MS = 100;
    private static final int SAFETY_SOUND_TERM_MS = 200;

    /**
     * Created by getInstance and reset to null by shutdown, so the next getInstance builds a fresh
     * engine and tone generator.
     */
    private static TextToSpeechManager sInstance = null;

    private TextToSpeech mTextToSpeech;
    private Context mContext;

    /**
     * Default locale recorded on the last successful onInit; setTextToSpeech compares it with the
     * current default to decide whether to rebuild the engine.
     */
    private Locale mLocale;
    /**
     * True only after onInit succeeds; setTextToSpeech sets it back to false when it shuts the
     * engine down for a locale change.
     */
    private boolean mAvailable;
    private final ArrayList<OnAvailableListener> mOnAvailableListenerList = new ArrayList<>();

    private final ArrayList<String> mSpeechQueue = new ArrayList<>();
    private final ToneGenerator mToneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
    /**
     * Set by onStart and cleared by onDone, or by timeChecker once 5 seconds have passed since
     * speechStartTime.
     */
    private boolean isSpeechRunning = false;
    private long speechStartTime = 0;
    private long speechDoneTime = 0;

    private TextToSpeechManager(Context context) {
        setTextToSpeech(context);
    }

    /**
     * Stores the latest caller's application context, which later engine rebuilds use; the
     * constructor is handed the application context directly because mContext is not set yet.
     */
    public static synchronized TextToSpeechManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TextToSpeechManager(context.getApplicationContext());
        }
        sInstance.setContext(context);
        return sInstance;
    }

    public boolean isSpeechRunning() {
        return isSpeechRunning;
    }

    public void speechWithoutBeep(final String text) {
        if (!mAvailable) return;
        // May shut the engine down if the default locale changed, in which case the check below
        // parks the request and onInit retries it.
        setTextToSpeech(mContext);
        if (!mAvailable) {
            addOnAvailableListener(new OnAvailableListener() {
                @Override
                public void onAvailable() {
                    speechWithoutBeep(text);
                }
            });
            return;
        }
        synchronized (mSpeechQueue) {
            mSpeechQueue.clear();
        }
        mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID_FLUSH);
    }

    // flush = true음성 메시지를 바로 출력
    // flush = false는 큐에 넣어 놓았다가 순차적으로 출력
    public void speech(final String text, boolean flush, boolean isHighProb, boolean isVoiceService) {

        // Calls with the voice service off are dropped entirely, even with flush set.
        if (!isVoiceService || !mAvailable) return;
        // A locale change here clears mAvailable, so the request is stored and replayed with the
        // same arguments once the new engine initialises.
        setTextToSpeech(mContext);
        if (!mAvailable) {
            addOnAvailableListener(new OnAvailableListener() {
                @Override
                public void onAvailable() {
                    speech(text, flush, isHighProb, isVoiceService);
                }
            });
            return;
        }
        if (flush) {
            synchronized (mSpeechQueue) {
                mSpeechQueue.clear();
            }

            // Normal flushes play the prompt tone and wait 100 ms; high-probability ones play the
            // acknowledgement tone and wait 200 ms.
            long speakDelay = BEEP_SOUND_TERM_MS;
            if(isHighProb){
                mToneGenerator.startTone(ToneGenerator.TONE_PROP_ACK);
                speakDelay = SAFETY_SOUND_TERM_MS;
            }else{
                mToneGenerator.startTone(ToneGenerator.TONE_PROP_PROMPT);
            }

            // The delayed speak also uses QUEUE_FLUSH, so it cuts off any utterance started during
            // the gap.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID_FLUSH);
                    } catch (Exception | Error ex) {
                        DLog.e("HIOTEST", ex);
                    }
                }
            }, speakDelay);

        } else {
            // While an utterance is running the text is not queued, so it is discarded; keepSpeech
            // still runs and may clear a stale running flag.
            if(!isSpeechRunning) {
                synchronized (mSpeechQueue) {
                    mSpeechQueue.add(text);
                }
            }
            keepSpeech();
        }
    }

    /**
     * Calls the listener at once when the engine is ready; otherwise it is stored until onInit,
     * which calls each stored listener once and clears the list. Null is ignored.
     */
    public void addOnAvailableListener(OnAvailableListener listener) {
        if (listener != null) {
            if (mAvailable) {
                listener.onAvailable();
            } else {
                synchronized (mOnAvailableListenerList) {
                    mOnAvailableListenerList.add(listener);
                }
            }
        }
    }

    private void setContext(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public long getSpeechStartTime() {
        return speechStartTime;
    }

    public long getSpeechDoneTime() {
        return speechDoneTime;
    }

    public void stop(){
        mTextToSpeech.stop();
    }

    /**
     * The instance is unusable afterwards; callers must call getInstance again.
     */
    public void shutdown() {
        mTextToSpeech.shutdown();
        mToneGenerator.release();
        sInstance = null;
    }

    /**
     * Starts at most one queued item: it plays the prompt tone, removes the head and speaks it 100
     * ms later. The next item is started from onDone.
     */
    private void keepSpeech() {
        if(!mAvailable) return;
        timeChecker();
        if (!mSpeechQueue.isEmpty() && !isSpeechRunning) {

            mToneGenerator.startTone(ToneGenerator.TONE_PROP_PROMPT);

            final String text;
            synchronized (mSpeechQueue) {
                text = mSpeechQueue.remove(0);
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID_NORMAL);
                    } catch (Exception | Error ex) {
                        DLog.e("HIOTEST", ex);
                    }
                }
            }, BEEP_SOUND_TERM_MS);
        }
    }

    private void timeChecker(){
        // Forces the flag off 5000 ms after the last onStart, so a missing onDone cannot stall the
        // queue; for example, an utterance started at t=0 no longer blocks keepSpeech at t=5000.
        if((System.currentTimeMillis() - speechStartTime) >= 1000 * 5) isSpeechRunning = false;
    }

    private final TextToSpeech.OnInitListener mListener = new TextToSpeech.OnInitListener() {
        @Override
        public void onInit(int status) {
            DLog.i("IPSSDK", "TextToSpeechManager - status : " + status);
            if (status != TextToSpeech.ERROR) {
                mLocale = Locale.getDefault();
                Locale language = mLocale;
                // Korean is used only when the default equals Locale.KOREA; any other default
                // selects English.
                if (!mLocale.equals(Locale.KOREA)) {
                    language = Locale.ENGLISH;
                }
                Log.i("IPSSDK", "mLocale : " + mLocale + ", mTextToSpeech : " + mTextToSpeech);
                mTextToSpeech.setLanguage(language);
                mAvailable = true;
                // Listeners run while the list lock is held, then the list is cleared so each runs
                // only once.
                synchronized (mOnAvailableListenerList) {
                    if (mOnAvailableListenerList.size() > 0) {
                        for (OnAvailableListener listener : mOnAvailableListenerList) {
                            if (listener != null) {
                                listener.onAvailable();
                            }
                        }
                        mOnAvailableListenerList.clear();
                    }
                }
            }

            // Registered whether or not initialisation succeeded.
            mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    Log.e("####", "TextToSpeechManager.mTextToSpeech - onStart : " + utteranceId);
                    speechStartTime = System.currentTimeMillis();
                    isSpeechRunning = true;
                }

                @Override
                public void onDone(String utteranceId) {
                    speechDoneTime = System.currentTimeMillis();
                    Log.e("####", "TextToSpeechManager.mTextToSpeech - onDone >>>: "
                            + utteranceId + "// Time : " + (speechDoneTime-speechStartTime));
                    isSpeechRunning = false;
                    // Chains to the next queued item, which is how the queue drains one utterance
                    // at a time.
                    keepSpeech();
                }

                @Override
                public void onError(String utteranceId) {
                    Log.e("####", "TextToSpeechManager.mTextToSpeech - onError : " + utteranceId);
                }

                @Override
                public void onError(String utteranceId, int errorCode) {
                    Log.e("####", "TextToSpeechManager.mTextToSpeech - onError : " + utteranceId + ", errorCode = "+ errorCode);
                }
            });
        }
    };

    /**
     * Keeps the existing engine unless no locale is recorded or the recorded one differs from
     * Locale.getDefault(); in that case it shuts the old engine down and builds a new one, which
     * reports readiness through mListener.
     */
    private void setTextToSpeech(Context context) {
        boolean differentLocale = false;
        if (mLocale == null || !mLocale.equals(Locale.getDefault())) {
            differentLocale = true;
        }
        if (mTextToSpeech != null && differentLocale) {
            mTextToSpeech.shutdown();
            mAvailable = false;
        }

        if (mTextToSpeech != null && !differentLocale) {
            return;
        }
        mTextToSpeech = new TextToSpeech(context, mListener);
    }
}
