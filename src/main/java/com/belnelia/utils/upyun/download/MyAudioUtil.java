/*
 * Records microphone audio to AMR files in the chat-voice folder, plays and measures them through
 * one shared MediaPlayer, uploads them under a signed policy, downloads remote clips into the same
 * folder, and drives the ImageView feedback for playback and recording volume. All state lives in
 * static fields: one recorder, one player and the path of the file being recorded. Every play or
 * length query therefore replaces the previous player, and each new recording releases the old
 * recorder first. The expected sequence is beginRecording, then polling getYinLiang for the volume
 * display, then stopRecording to get the file path, which can then go to getAudioLength,
 * uploadAudio or playback.
 */
package com.belnelia.utils.upyun.download;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.widget.ImageView;

import com.belnelia.student.R;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.UpYunStrings;
import com.belnelia.utils.upyun.utils.UpYunException;
import com.belnelia.utils.upyun.utils.UpYunUtils;
import com.belnelia.utils.upyun.utils.Uploader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * 默认的手机音频的存储位置为SD卡上，用户id，时间戳，随机数，.amr结尾
 *
 * @描述：音频文件工具，包括播放，录音，长度，上传和下载功能
 */
public class MyAudioUtil {
    /**
     * Log tag for the MyLog.d calls below.
     */
    private static String PAGETAG = MyAudioUtil.class.getSimpleName();
    /**
     * 音频播放器
     */
    public static MediaPlayer audioPlayer;

    /**
     * Returns the player made by the last playRecording or getAudioLength call, or null before any
     * playback or after killMediaPlayer.
     */
    public static MediaPlayer getAudioPlayer() {
        return audioPlayer;
    }

    /**
     * 音频录制器
     */
    private static MediaRecorder audioRecorder = null;

    /**
     * Absolute path set by beginRecording and returned by stopRecording, so it still holds the
     * last path after recording ends.
     */
    private static String currentRecordingAudioFileName = null;

    /**
     * 用户的userId，作为录音文件名的字段
     *
     * @param context
     * @return
     */
    private static String getUserId(Context context) {
        String userid;
        if (!MyString.isEmptyStr(MyAppLication.getUuId())) {
            userid = MyAppLication.getUuId();
        } else {
            // 取出最后一个uuId放到userid
            MyUserDbInfo info = new MyUserDbInfo(context);
            info.myGetUserInfoLast();
            userid = info.mStr_uuId;
        }
        return userid;
    }

    /**
     * 开始录音
     *
     * @return 指令是否执行成功
     */
    public static final int SUCCESS = 100;
    /**
     * SUCCESS, SDCARD_UNAVAILABLE and INPUT_ERROR are the codes returned by beginRecording and
     * playRecording; getAudioLength returns INPUT_ERROR in the same int it uses for seconds.
     */
    public static final int SDCARD_UNAVAILABLE = 101;
    public static final int INPUT_ERROR = 102;

    /**
     * Releases any earlier recorder, needs external storage, creates the voice folder when absent
     * and names the file <userId>_<millis>_<four random digits>.amr; the path field is set before
     * setup, so it is set even when INPUT_ERROR is returned.
     */
    public static int beginRecording(Context context) {
        killMediaRecorder();
        if (!MySDCard.isSDCardExist()) {
            return SDCARD_UNAVAILABLE;
        }
        if (!MySDCard.FILE_CHAT_VOICE.exists()) {
            MySDCard.FILE_CHAT_VOICE.mkdirs();
        }
        currentRecordingAudioFileName = MySDCard.FILE_CHAT_VOICE.getAbsolutePath()
                + File.separator + getUserId(context) + "_" + System.currentTimeMillis() + "_" + random4() + ".amr";
        File audioFile = new File(currentRecordingAudioFileName);
        // Clears any file already at this name so the recorder starts from an empty output.
        if (audioFile.exists()) {
            audioFile.delete();
        }
        try {
            audioRecorder = new MediaRecorder();
            // MediaRecorder needs this order: source, then output format, then encoder, then
            // output file, then prepare and start; the encoder call fails if it comes before
            // setOutputFormat.
            audioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            audioRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            audioRecorder
                    .setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            audioRecorder.setOutputFile(currentRecordingAudioFileName);
            audioRecorder.prepare();
            audioRecorder.start();
            return SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            return INPUT_ERROR;
        }
    }

    /**
     * 结束录音
     */
    public static String stopRecording() {
        // Gives a path only when a recorder exists; a failing stop, such as one called right after
        // start, is only printed and the path is still returned. The recorder is released later by
        // killMediaRecorder at the next beginRecording.
        if (audioRecorder != null) {
            try {
                audioRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return currentRecordingAudioFileName;
        }
        return null;
    }

    /**
     * 播放声音
     *
     * @param
     * @return
     */
    public static int playRecording(File file) {
        // A null file gives INPUT_ERROR; otherwise the old player is released and a new one is
        // prepared synchronously and started, and errors from setDataSource or prepare are printed
        // while SUCCESS is still returned.
        if (file == null) {
            return INPUT_ERROR;
        } else {
            killMediaPlayer();
            try {
                audioPlayer = new MediaPlayer();
                audioPlayer.setDataSource(file.toString());
                audioPlayer.prepare();
                audioPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return SUCCESS;
        }
    }

    /**
     * 获得一段音频的长度,以秒为单位<br>
     * 不足一秒时返回1秒<br>
     *
     * @param file 音频文件
     * @return 文件不存在时返回INPUT_ERROR
     */
    public static int getAudioLength(File file) {
        float audioLength = 0;
        if (file != null && file.exists()) {
            MyLog.d(PAGETAG, "audioFile =" + file.getAbsolutePath());
        } else {
            return INPUT_ERROR;
        }
        // The length is read through the shared player, so any clip that is playing is released
        // and stops.
        killMediaPlayer();
        try {
            audioPlayer = new MediaPlayer();
            audioPlayer.setDataSource(file.toString());
            audioPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // getDuration is in milliseconds; dividing by 1000f keeps the fraction for rounding, e.g.
        // 300 ms gives 0.3, which is then raised to 1.
        audioLength = audioPlayer.getDuration() / 1000f;
        if (audioLength < 1) {
            audioLength = 1;
        }
        MyLog.d(PAGETAG, "AudioUtil:length = " + audioLength);
        // Math.round on a float rounds halves up: 2400 ms gives 2.4 and then 2, while 2500 ms
        // gives 2.5 and then 3.
        audioLength = Math.round(audioLength);
        MyLog.d(PAGETAG, "AudioUtil:leng = " + (int) audioLength);
        return (int) audioLength;
    }

    /**
     * 用于获取本地的音频路径
     *
     * @param url 音频在网络上的地址
     * @return
     */
    public static String getLoaclPath(String url) {
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        String pathName = MySDCard.FILE_CHAT_VOICE.getAbsolutePath() + File.separator;
        pathName = pathName + fileName;
        return pathName;
    }

    /**
     * 根据音频的长度来确定语音控件应该有多长
     *
     * @param audioLength
     * @return
     */
    private static final int AUDIO_ITEM_MAX_LENGTH = 200;
    private static final int AUDIO_ITEM_BASE_LENGTH = 130;

    /**
     * Adds 15 per second beyond 2 seconds, capped at AUDIO_ITEM_MAX_LENGTH extra: 1 or 2 s give
     * 130, 5 s gives 130+45=175, 15 s gives 130+195=325, and 16 s or more gives 130+200=330.
     */
    public static int howLongTheAudioItemShouldBe(int audioLength) {
        int lengthOfItem = AUDIO_ITEM_BASE_LENGTH;
        int timeToBeAdd = 15;
        if (audioLength < 3) {
            return lengthOfItem;
        } else {
            // 增加的长度最多为AUDIO_ITEM_MAX_LENGTH
            int addLength = timeToBeAdd * (audioLength - 2);
            return lengthOfItem + (addLength > AUDIO_ITEM_MAX_LENGTH ? AUDIO_ITEM_MAX_LENGTH
                    : addLength);
        }
    }

    /**
     * kill the audioRecorder
     */
    public static void killMediaRecorder() {
        // Called at the start of each beginRecording so that only one recorder holds the
        // microphone.
        if (audioRecorder != null) {
            audioRecorder.release();
        }
    }

    /**
     * kill the audioPlayer
     */
    public static void killMediaPlayer() {
        // Releases the player and clears the field so that isPlaying and the next playback start
        // from null; if release throws, the field stays set.
        if (audioPlayer != null) {
            try {
                audioPlayer.release();
                audioPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * @return true 当正在播放时 /false 当退出
     */
    public static boolean isPlaying() {
        // Returns false when no player exists, e.g. after killMediaPlayer.
        if (audioPlayer != null) {
            return audioPlayer.isPlaying();
        } else {
            return false;
        }
    }

    /**
     * 录音时获得录音音量大小，用于显示在界面上
     *
     * @return 录音音量大小
     */
    public static int getYinLiang() {
        // getMaxAmplitude reports the peak sampled since its previous call, so regular polling
        // gives the volume for each interval; 0 when no recorder exists.
        if (audioRecorder != null) {
            return audioRecorder.getMaxAmplitude();
        }
        return 0;
    }

    /**
     * 产生4位随机数字串
     *
     * @return
     */
    private static String random4() {
        // Each pass appends one digit from 0 to 9, so the result is always exactly four characters
        // with leading zeros kept, e.g. "0382".
        String ret_string = "";
        while (ret_string.length() < 4) {
            ret_string += (int) (Math.random() * 10);
        }
        return ret_string;
    }

    /**
     * 音频文件的本地存放路径上传到又拍
     *
     * @param audioFileToBeUpload 音频文件的路径
     * @return 音频上传后在又拍网络上保存的路径(注意,又拍网络只存路径),上传失败则为空
     */
    @SuppressWarnings("deprecation")
    public static String uploadAudio(String audioFileToBeUpload, int audioType) {
        // A null path returns null without any network work.
        if (audioFileToBeUpload == null) {
            return null;
        }
        BasicHttpParams httpParameters = new BasicHttpParams();
        int timeoutConnection = 3000;
        HttpConnectionParams.setConnectionTimeout(httpParameters,
                timeoutConnection);
        int timeoutSocket = 3000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        // fileName是不含路径的文件名
        String fileNameOfAudio = audioFileToBeUpload.substring(audioFileToBeUpload
                .lastIndexOf("/") + 1, audioFileToBeUpload.length());
        // audioType 0 files the clip under the scene folder and 1 under the chat folder; any other
        // value leaves SAVE_KEY as initialised.
        String SAVE_KEY = "";
        switch (audioType) {
            case 0:
                SAVE_KEY = File.separator + "aileyou" + File.separator + "scene" +
                        File.separator + fileNameOfAudio;
                break;
            case 1:
                SAVE_KEY = File.separator + "aileyou" + File.separator + "chat" +
                        File.separator + fileNameOfAudio;
                break;
        }
        // The policy expires 50000 seconds after the current epoch second. The signature covers
        // policy + "&" + the audio API key, and Uploader.upload's return value is passed through
        // as the remote path; an UpYunException gives null.
        try {
            // 生成上传音频的策略和签名
            String policy = UpYunUtils.makePolicy(SAVE_KEY,
                    System.currentTimeMillis() / 1000 + 50000,
                    UpYunStrings.getAudioBucket());
            String signature = UpYunUtils.signature(policy + "&" + UpYunStrings.getAudioApiKey());
            MyLog.d(PAGETAG, "File:" + audioFileToBeUpload
                    + " begin uploaded, not sure it's success!");
            return Uploader.upload(policy, signature, UpYunStrings.getAudioBucket(),
                    audioFileToBeUpload);
        } catch (UpYunException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 音频下载
     *
     * @param audioPathOnServer
     * @return
     */
    public static String downloadVoice(String audioPathOnServer) {
        // A null path returns null.
        if (audioPathOnServer == null) {
            return null;
        }
        int bytesum = 0;
        URL url = null;
        try {
            if (!audioPathOnServer.contains("http://")) {
                audioPathOnServer = UpYunStrings.getAudioAddressHead()
                        + audioPathOnServer;
            }
            url = new URL(audioPathOnServer);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }
        FileOutputStream fs = null;
        // The local name is the last path segment, the same mapping getLoaclPath uses, so a clip
        // downloaded here is found there again.
        String fileName = audioPathOnServer.substring(audioPathOnServer
                .lastIndexOf("/") + 1, audioPathOnServer.length());
        MyLog.d(PAGETAG, "Audio.download:fileName = " + fileName);
        if (!MySDCard.FILE_CHAT_VOICE.exists()) {
            MySDCard.FILE_CHAT_VOICE.mkdirs();
        }
        String savePath;
        savePath = MySDCard.FILE_CHAT_VOICE.getAbsolutePath()
                + File.separator + fileName;

        // An existing local file counts as cached and is returned without contacting the server.
        if (!new File(savePath).exists()) {
            try {
                URLConnection conn = url.openConnection();
                InputStream inStream = conn.getInputStream();
                fs = new FileOutputStream(savePath);
                // Copies the stream in 1204-byte chunks; bytesum only feeds the console print of
                // progress.
                byte[] buffer = new byte[1204];
                int length;
                while ((length = inStream.read(buffer)) != -1) {
                    bytesum += length;
                    System.out.println(bytesum);
                    fs.write(buffer, 0, length);
                }
                // The stream is closed again in finally; closing a FileOutputStream a second time
                // has no effect.
                fs.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // 下载失败时忽略，删除不完整的文件，仍返回本地路径
                new File(savePath).delete();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fs != null) {
                    try {
                        fs.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The local path is returned for every non-null input, even when nothing was written, so
        // callers that need the data must check that the file exists.
        return savePath;
    }


    /**
     * 删除SD卡中的音频缓存
     */
    public static void deleteSDAudio() {
        // Deletes each direct child and then the folder; File.delete on a folder succeeds only
        // when it is empty, and recording or downloading recreate it with mkdirs.
        if (MySDCard.FILE_CHAT_VOICE.exists()) {
            File[] files = MySDCard.FILE_CHAT_VOICE.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
            MySDCard.FILE_CHAT_VOICE.delete();
        }
    }

    /**
     * 播放聊天中的语音
     */
    public static void myPlayVoice(Context context, String playAudioUrl, final ImageView imageView2) {
        // Releases any clip that is playing first, so only one voice plays at a time.
        MyAudioUtil.killMediaPlayer();
        if (MySDCard.isSDCardExist() && !MyString.isEmptyStr(playAudioUrl)) {
            File audioFile = new File(playAudioUrl);
            if (!audioFile.exists()) {
                MyToast.showToast(context, "音频文件不存在！");
            }
            // Stopping before starting makes a frame animation that is already running begin again
            // from its first frame; the completion listener stops it and puts back
            // ly_speech_three.
            imageView2.setBackgroundResource(R.drawable.scene_voice_paly);
            final AnimationDrawable playAudioAnimation = (AnimationDrawable) imageView2
                    .getBackground();
            playAudioAnimation.stop();
            playAudioAnimation.start();
            MyAudioUtil.playRecording(audioFile);
            // getAudioPlayer returns the player that playRecording just created, so the listener
            // is attached to the clip started above.
            MyAudioUtil.getAudioPlayer().setOnCompletionListener(
                    new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            playAudioAnimation.stop();
                            imageView2
                                    .setBackgroundResource(R.drawable.ly_speech_three);
                        }
                    });
        }
    }

    /**
     * 显示音量大小
     */
    public static void myShowVioceL(ImageView imageView, int showValue) {
        // Maps a volume value onto seven peak images in contiguous bands of ≤20, 21–28, 29–33,
        // 34–35, 36, 37 and >37, so every int picks exactly one image; for example, 30 picks
        // speech_peak_3.
        if (showValue <= 20) {
            imageView.setBackgroundResource(R.drawable.speech_peak_1);
        } else if (20 < showValue && showValue <= 28) {
            imageView.setBackgroundResource(R.drawable.speech_peak_2);
        } else if (28 < showValue && showValue <= 33) {
            imageView.setBackgroundResource(R.drawable.speech_peak_3);
        } else if (33 < showValue && showValue <= 35) {
            imageView.setBackgroundResource(R.drawable.speech_peak_4);
        } else if (35 < showValue && showValue <= 36) {
            imageView.setBackgroundResource(R.drawable.speech_peak_5);
        } else if (36 < showValue && showValue <= 37) {
            imageView.setBackgroundResource(R.drawable.speech_peak_6);
        } else if (showValue > 37) {
            imageView.setBackgroundResource(R.drawable.speech_peak_7);
        }
    }
}
