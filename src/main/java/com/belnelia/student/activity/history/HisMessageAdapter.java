/*
 * Feeds a ListView with a chat history, where each MsgExData becomes a text, image or voice bubble
 * laid out as received or sent, and one extra row always follows the messages. getItemViewType
 * classifies a position and, as a side effect, stores that message and its kind in shared fields.
 * getView then reads those fields to inflate the row, fill a ViewHolder and pass it to the
 * per-kind handler. When built for THFD, the extra row shows that bean's text, date, photo and a
 * tap-to-play voice clip, and the clip's playback state is kept in adapter fields.
 */
package com.belnelia.student.activity.history;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.text.Spannable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.activity.showBigImage.ShowBigImageActivity;
import com.belnelia.student.javabean.domain.MsgExData;
import com.belnelia.student.javabean.domain.MyQuestionThfdInfoBean;
import com.belnelia.utils.SmileUtils;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.times.MyTimes;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.download.MyAudioUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HisMessageAdapter extends BaseAdapter
{
    private Context context;

    private List<MsgExData> conversation;

    private LayoutInflater mInflater;

    /**
     * Number of messages captured when the list is set. Positions below it are message rows, and
     * the position equal to it is the trailing row.
     */
    private int mIndexLast = 0;

    /**
     * When true the trailing row shows mThfdInfoBean; otherwise the trailing row is an empty View.
     */
    private boolean mBooleanIsThfd = false;

    /**
     * handleThfd reads this without a null check, so it must be non-null whenever mBooleanIsThfd
     * is true.
     */
    private MyQuestionThfdInfoBean mThfdInfoBean = null;

    private Activity mActivity;

    // 显示的气泡框的长度范围
    private int mMinItemWidth;

    /**
     * Together with mMinItemWidth, this is set once in the constructor from the screen width and
     * is used only to size voice bubbles.
     */
    private int mMaxItemWidth;

    private String mStr_SelfIcon;

    private String mStr_TeacherIcon;

    /**
     * View types 0 to 5 pair each message kind with its direction. Received rows take the even
     * value and sent rows the odd one.
     */
    private static final int MESSAGE_TYPE_RECV_TXT = 0;

    private static final int MESSAGE_TYPE_SENT_TXT = 1;

    private static final int MESSAGE_TYPE_RECV_IMAGE = 2;

    private static final int MESSAGE_TYPE_SENT_IMAGE = 3;

    private static final int MESSAGE_TYPE_RECV_VOICE = 4;

    private static final int MESSAGE_TYPE_SENT_VOICE = 5;

    /**
     * Written by getItemViewType and read by getView and the handle methods, so those must run
     * after getItemViewType has been called for the same position.
     */
    private MsgExData messageData;

    private int myself_type;

    /**
     * The context is cast to Activity here and to HistoryChatActivity in handleVoiceMessage, so it
     * must be that activity. Screen metrics are read once: a 1080 px wide screen gives a minimum
     * of 162 and a maximum of 756.
     */
    public HisMessageAdapter(Context context, String selfIcon, String teacherIcon,
            List<MsgExData> conversation, boolean isThfd, MyQuestionThfdInfoBean thfdInfoBean)
    {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mActivity = (Activity)context;
        this.mStr_SelfIcon = selfIcon;
        this.mStr_TeacherIcon = teacherIcon;
        this.conversation = conversation;
        this.mIndexLast = conversation.size();

        this.mBooleanIsThfd = isThfd;
        this.mThfdInfoBean = thfdInfoBean;

        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mMinItemWidth = (int)(outMetrics.widthPixels * 0.15f);
        mMaxItemWidth = (int)(outMetrics.widthPixels * 0.7f);
    }

    @Override
    public int getCount()
    {
        // Counts one more than the messages to make room for the trailing row, so an empty
        // conversation still yields one row.
        return conversation.size() + 1;
    }

    /**
     * Replaces the list and recomputes mIndexLast before notifying.
     */
    public void mySetList(List<MsgExData> l)
    {
        this.conversation = l;
        this.mIndexLast = conversation.size();
        notifyDataSetChanged();
    }

    /**
     * Only notifies and does not recompute mIndexLast, so it suits changes to message contents
     * that keep the list size.
     */
    public void refresh()
    {
        notifyDataSetChanged();
    }

    @Override
    public MsgExData getItem(int position)
    {
        // The trailing row has no MsgExData and yields null.
        return position < mIndexLast ? conversation.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getViewTypeCount()
    {
        // Declares more types than the six in use. The trailing row and unknown kinds return -1,
        // which ListView treats as a type it never recycles.
        return 14;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Returning early here leaves messageData and myself_type holding the values of the
        // previously classified position.
        if (position == mIndexLast)
        {
            return -1;
        }

        // mType 1 is text, 2 voice and 3 image. mIsReceive 0 maps to the received type, and any
        // other value maps to the sent type.
        messageData = conversation.get(position);
        myself_type = messageData.mType;

        if (myself_type == 1)
        {
            return messageData.mIsReceive == 0 ? MESSAGE_TYPE_RECV_TXT : MESSAGE_TYPE_SENT_TXT;
        }
        else if (myself_type == 3)
        {
            return messageData.mIsReceive == 0 ? MESSAGE_TYPE_RECV_IMAGE : MESSAGE_TYPE_SENT_IMAGE;
        }
        else if (myself_type == 2)
        {
            return messageData.mIsReceive == 0 ? MESSAGE_TYPE_RECV_VOICE : MESSAGE_TYPE_SENT_VOICE;
        }
        return -1;// invalid
    }

    /**
     * Inflates without a parent. Any myself_type other than 2 or 3 falls through to the text
     * layouts, and mIsReceive picks the received or sent variant.
     */
    private View createViewByMessage(int position)
    {
        switch (myself_type)
        {
            // 语音消息
            case 2:
                return messageData.mIsReceive == 0 ? mInflater.inflate(R.layout.row_received_voice,
                        null) : mInflater.inflate(R.layout.row_sent_voice, null);
            // 图片消息
            case 3:
                return messageData.mIsReceive == 0 ? mInflater.inflate(
                        R.layout.row_received_picture, null) : mInflater.inflate(
                        R.layout.row_sent_picture, null);
            // 文本消息
            default:
                return messageData.mIsReceive == 0 ? mInflater.inflate(
                        R.layout.row_received_message, null) : mInflater.inflate(
                        R.layout.row_sent_message, null);
        }

    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder;

        View view = null;

        // Positions below mIndexLast are messages, and the last position builds the trailing row.
        if (position < mIndexLast)
        {

            // A row is inflated only when nothing is recycled. A view type fixes both kind and
            // direction, so a recycled row already has the right layout and avatar.
            if (convertView == null)
            {
                holder = new ViewHolder();
                convertView = createViewByMessage(position);
                // Each branch fetches the widgets its layout has, so tv and iv refer to different
                // views per kind. An exception inside a try leaves the later holder fields null
                // instead of failing the row.
                if (myself_type == 1)
                { // 文本
                    try
                    {
                        holder.pb = (ProgressBar)convertView.findViewById(R.id.pb_sending);
                        holder.staus_iv = (ImageView)convertView.findViewById(R.id.msg_status);
                        holder.head_iv = (ImageView)convertView.findViewById(R.id.iv_userhead);
                        holder.tv = (TextView)convertView.findViewById(R.id.tv_chatcontent);
                        holder.tv_userId = (TextView)convertView.findViewById(R.id.tv_userid);
                    } catch (Exception e)
                    {
                    }

                }
                else if (myself_type == 3)
                { // 图片
                    try
                    {
                        holder.iv = ((ImageView)convertView.findViewById(R.id.iv_sendPicture));
                        holder.head_iv = (ImageView)convertView.findViewById(R.id.iv_userhead);
                        holder.tv = (TextView)convertView.findViewById(R.id.percentage);
                        holder.pb = (ProgressBar)convertView.findViewById(R.id.progressBar);
                        holder.staus_iv = (ImageView)convertView.findViewById(R.id.msg_status);
                        holder.tv_userId = (TextView)convertView.findViewById(R.id.tv_userid);
                    } catch (Exception e)
                    {
                    }

                }
                else if (myself_type == 2)
                { // 语音
                    try
                    {

                        holder.iv = ((ImageView)convertView.findViewById(R.id.iv_voice));
                        holder.head_iv = (ImageView)convertView.findViewById(R.id.iv_userhead);
                        holder.tv = (TextView)convertView.findViewById(R.id.tv_length);
                        holder.pb = (ProgressBar)convertView.findViewById(R.id.pb_sending);
                        holder.staus_iv = (ImageView)convertView.findViewById(R.id.msg_status);
                        holder.tv_userId = (TextView)convertView.findViewById(R.id.tv_userid);
                        holder.iv_read_status = (ImageView)convertView.findViewById(R.id.iv_unread_voice);
                    } catch (Exception e)
                    {
                    }

                }
                // The avatar is loaded only at inflation: the self icon for sent rows and the
                // teacher icon for received ones.
                if (messageData.mIsReceive == 1)
                {
                    // Icon strings that are null, empty or contain the text null are skipped, and
                    // head_iv is left as inflated.
                    if (mStr_SelfIcon != null && !mStr_SelfIcon.equals("")
                            && !mStr_SelfIcon.contains("null"))
                    {
                        MyImageDownLoader.displayImage(mStr_SelfIcon, holder.head_iv, 2, true,
                                true);
                    }
                }
                else if (messageData.mIsReceive == 0)
                {
                    if (mStr_TeacherIcon != null && !mStr_TeacherIcon.equals("")
                            && !mStr_TeacherIcon.contains("null"))
                    { // 不是自息，看其它人的头像，在这里设置
                        MyImageDownLoader.displayImage(mStr_TeacherIcon, holder.head_iv, 2, true,
                                true);
                    }
                }

                convertView.setTag(holder);
            }
            else
            {
                // A reused row keeps the holder stored when it was inflated.
                holder = (ViewHolder)convertView.getTag();
            }

            // Content is rebound on every call, for created and recycled rows alike, using the
            // message stored by getItemViewType.
            switch (myself_type)
            {
                // 文本消息
                case 1:
                    handleTextMessage(holder, position);
                    break;
                // 语音消息
                case 2:
                    handleVoiceMessage(holder, position, convertView);

                    break;
                // 图片消息
                case 3:
                    handleImageMessage(holder, position, convertView);
                    break;
                default:
                    // not supported
            }

            // The result is used without a check, so every message layout must contain a timestamp
            // view. INVISIBLE hides it but keeps its space.
            TextView timestamp = (TextView)convertView.findViewById(R.id.timestamp);
            timestamp.setVisibility(View.INVISIBLE);
        }
        else
        {
            // The trailing row is rebuilt on each call and never tagged. With type -1 it never
            // receives a recycled view.
            if (!mBooleanIsThfd)
            {
                view = new View(context);
                convertView = view;
            }
            else
            {
                // 列表末尾的 THFD 信息
                convertView = createView4THDP();
                // The holder is local and is captured by handleThfd's listeners rather than stored
                // on the view.
                final ThfdViewHolder thfdHolder = new ThfdViewHolder();
                thfdHolder.iv_pic = (ImageView)convertView.findViewById(R.id.include_history_thfd_iv_image);
                thfdHolder.tv_content = (TextView)convertView.findViewById(R.id.include_history_thfd_tv_text);
                thfdHolder.tv_time = (TextView)convertView.findViewById(R.id.include_history_thfd_tv_time);
                thfdHolder.rl_voice = (RelativeLayout)convertView.findViewById(R.id.include_history_thfd_rl_voice);
                thfdHolder.iv_voiceicon = (ImageView)convertView.findViewById(R.id.include_history_thfd_iv_voice_icon);
                thfdHolder.tv_voicetxt = (TextView)convertView.findViewById(R.id.include_history_thfd_tv_voice_title);
                handleThfd(thfdHolder, position, convertView);
            }
        }

        return convertView;
    }

    private View createView4THDP()
    {
        return mInflater.inflate(R.layout.include_history_bottom_thfd, null);
    }

    /**
     * 显示 THFD 信息：文字、图片与语音
     */
    private void handleThfd(final ThfdViewHolder thfdHolder, int position, View convertView)
    {

        // Each part of the bean is optional: empty text or photo hides its view, and an empty
        // audio URL hides the voice area.
        if (!MyString.isEmptyStr(mThfdInfoBean.strContent))
        {
            thfdHolder.tv_content.setText(mThfdInfoBean.strContent);
        }
        else
        {
            thfdHolder.tv_content.setVisibility(View.GONE);
        }

        // lsendTime is in milliseconds and is shown as a date only.
        thfdHolder.tv_time.setText(MyTimes.getCalendarFromMillis(mThfdInfoBean.lsendTime, "yyyy-MM-dd"));

        if (!MyString.isEmptyStr(mThfdInfoBean.strPhoto))
        {
            MyImageDownLoader.displayImage(mThfdInfoBean.strPhoto, thfdHolder.iv_pic, false, 1);
            thfdHolder.iv_pic.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(mThfdInfoBean.strPhoto);
                    Intent intent = new Intent(mActivity, ShowBigImageActivity.class);
                    // Opens the full-screen viewer with a one-element list holding the photo URL.
                    intent.putExtra("intent_key_photo_path", list);
                    mActivity.startActivity(intent);
                }
            });
        }
        else
        {
            thfdHolder.iv_pic.setVisibility(View.GONE);
        }
        if (MyString.isEmptyStr(mThfdInfoBean.strAudio))
        {
            thfdHolder.rl_voice.setVisibility(View.GONE);
        }
        else
        {
            // Stored in a field because the click listener below reads it at tap time.
            mStrVocieUrl = mThfdInfoBean.strAudio;
            thfdHolder.rl_voice.setVisibility(View.VISIBLE);
        }
        // The listener is set even when the voice area is hidden, but a tap with no URL only logs
        // and returns. Each tap either stops the shared player or starts playback, depending on
        // isPlay.
        thfdHolder.rl_voice.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isPlay)
                {
                    // 停止播放
                    MyAudioUtil.getAudioPlayer().stop();
                    // After release the static player field is cleared, so no released instance
                    // stays stored.
                    MyAudioUtil.getAudioPlayer().release();
                    MyAudioUtil.audioPlayer = null;
                    playAudioAnimation.stop();
                    thfdHolder.iv_voiceicon.setBackgroundResource(R.drawable.play_sounds_3);
                    isPlay = false;
                    mySetLayoutTitle("轻触播放");
                }
                else
                {
                    if (MyString.isEmptyStr(mStrVocieUrl))
                    {
                        MyLog.e(this, "mStrVocieUrl == null");
                        return;
                    }
                    // The local name is the URL's last path segment, so .../v/abc.amr gives
                    // abc.amr. The clip is cached under FILE_CHAT_VOICE, which is created first if
                    // absent.
                    String filename = mStrVocieUrl.substring(mStrVocieUrl.lastIndexOf("/") + 1,
                            mStrVocieUrl.length());
                    if (!MySDCard.FILE_CHAT_VOICE.exists())
                    {
                        MySDCard.FILE_CHAT_VOICE.mkdirs();
                    }
                    String path = new StringBuilder(MySDCard.FILE_CHAT_VOICE.getAbsolutePath())
                            .append(File.separator).append(filename).toString();
                    File f = new File(path);
                    // A cached copy plays at once. Otherwise the clip is downloaded off the UI
                    // thread and played in onPostExecute, which runs on the UI thread.
                    if (f.exists() && f.isFile())
                    {
                        myPlayVoice(f);
                    }
                    else
                    {
                        MyLog.d(this, "下载语音");
                        new AsyncTask<Void, Void, String>()
                        {

                            @Override
                            protected String doInBackground(Void... params)
                            {
                                String path = MyAudioUtil.downloadVoice(mStrVocieUrl);
                                return path;
                            }

                            @Override
                            protected void onPostExecute(String result)
                            {
                                super.onPostExecute(result);
                                // result is the path returned by downloadVoice, and myPlayVoice
                                // checks that the file exists before playing.
                                File f = new File(result);
                                myPlayVoice(f);
                            }
                        }.execute();
                    }
                }

            }

            private void mySetLayoutTitle(String s)
            {
                thfdHolder.tv_voicetxt.setText(s);
            }

            // Plays the file, switches the prompt to the stop text, sets isPlay and starts the
            // icon animation. A missing file logs an error and shows a toast instead.
            private void myPlayVoice(File f)
            {
                if (f.exists() && f.isFile())
                {
                    MyAudioUtil.playRecording(f);
                    mySetLayoutTitle("轻触停止");
                    isPlay = true;

                    thfdHolder.iv_voiceicon.setBackgroundResource(R.drawable.bg_voice_icon);
                    // The animation list is set as the background and then read back to start it.
                    // The stop branch above calls stop on this same reference.
                    playAudioAnimation = (AnimationDrawable)thfdHolder.iv_voiceicon.getBackground();
                    playAudioAnimation.start();

                    // On natural completion the player is released and the icon, flag and prompt
                    // are reset as in a manual stop, so the next tap starts playback again.
                    MyAudioUtil.getAudioPlayer().setOnCompletionListener(
                            new MediaPlayer.OnCompletionListener()
                            {
                                @Override
                                public void onCompletion(MediaPlayer mp)
                                {

                                    // 停止播放
                                    MyAudioUtil.getAudioPlayer().stop();
                                    MyAudioUtil.getAudioPlayer().release();
                                    MyAudioUtil.audioPlayer = null;

                                    thfdHolder.iv_voiceicon.setBackgroundResource(R.drawable.play_sounds_3);
                                    isPlay = false;
                                    mySetLayoutTitle("轻触播放");
                                }
                            });
                }
                else
                {
                    MyLog.e(this, "未找到语音文件");
                    MyToast.showToast("未找到语音文件");
                }
            }
        });
    }

    /**
     * Shared playback state for the trailing THFD row. There is only one such row, so one set of
     * fields serves it.
     */
    private String mStrVocieUrl = "";

    private boolean isPlay = false;

    private AnimationDrawable playAudioAnimation;

    /**
     * 文本
     *
     * @Title: handleTextMessage
     */
    private void handleTextMessage(ViewHolder holder, final int position)
    {
        // The content passes through SmileUtils and is set as SPANNABLE so its spans are kept.
        Spannable span = SmileUtils.getSmiledText(context, messageData.mContent);

        // 设置内容
        holder.tv.setText(span, TextView.BufferType.SPANNABLE);

        // Sent text rows hide the sending progress and status icon, while received rows are left
        // as inflated.
        if (messageData.mIsReceive == 1)
        {
            holder.pb.setVisibility(View.GONE);
            holder.staus_iv.setVisibility(View.GONE);
        }

    }

    /**
     * 图片消息
     *
     * @Title: handleImageMessage
     */
    private void handleImageMessage(ViewHolder holder, final int position, View convertView)
    {
        holder.pb.setTag(position);
        // Copied to a final local because messageData is shared and moves on with the next bound
        // row. The click listener keeps this row's URL.
        final String uriString = messageData.mMyUrl;
        holder.iv.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                ArrayList<String> list = new ArrayList<String>();
                list.add(uriString);
                Intent intent = new Intent(mActivity, ShowBigImageActivity.class);
                intent.putExtra("intent_key_photo_path", list);
                mActivity.startActivity(intent);
            }
        });
        if (messageData.mIsReceive == 0)
        { // 是接收的消息
            // 设置缩略图

            holder.pb.setVisibility(View.GONE);
            holder.tv.setVisibility(View.GONE);
            // Received pictures show the placeholder first, so a recycled row does not show the
            // previous picture while the new one loads.
            holder.iv.setImageResource(R.drawable.default_image);
            MyImageDownLoader.displayImage(messageData.mMyUrl, holder.iv, 2, false, false);

        }
        else
        {

            MyImageDownLoader.displayImage(messageData.mMyUrl, holder.iv, 2, false, false);
            holder.pb.setVisibility(View.GONE);
            holder.tv.setVisibility(View.GONE);
            holder.staus_iv.setVisibility(View.GONE);

        }

    }

    /**
     * 语音消息
     *
     * @Title: handleVoiceMessage
     */
    private void handleVoiceMessage(ViewHolder holder, final int position, View convertView)
    {
        int duration = messageData.mDuration;
        holder.tv.setText(duration + "'");
        ViewGroup.LayoutParams lp = holder.iv.getLayoutParams();
        // Width grows from mMinItemWidth by mMaxItemWidth/60 per unit of mDuration. On a 1080 px
        // screen a duration of 10 gives 162 + 12.6 × 10 = 288, and a duration of 50 gives 792,
        // which is capped to 756.
        lp.width = (int)(mMinItemWidth + (mMaxItemWidth / 60f * duration));
        if (lp.width > mMaxItemWidth)
        {
            lp.width = mMaxItemWidth;
        }

        // The listener gets this row's message and views, so a tap acts on this message even after
        // the shared fields change.
        holder.iv.setOnClickListener(new VoicePlayClickListener4History(messageData,
                holder.iv, holder.iv_read_status, this, mActivity));
        // Restores the playing animation when this row is the one HistoryChatActivity marks as
        // playing and the listener class reports playback. Other rows get the static icon for
        // their direction, so recycled rows don't keep a stale animation.
        if (((HistoryChatActivity)mActivity).playMsgId != null
                && ((HistoryChatActivity)mActivity).playMsgId.equals(messageData.getmMsgId())
                && VoicePlayClickListener4History.isPlaying)
        {
            if (messageData.mIsReceive == 0)
            {
                holder.iv.setImageResource(R.anim.voice_from_icon);
            }
            else
            {
                holder.iv.setImageResource(R.anim.voice_to_icon);
            }
            AnimationDrawable voiceAnimation = (AnimationDrawable)holder.iv.getDrawable();
            voiceAnimation.start();
        }
        else
        {
            if (messageData.mIsReceive == 0)
            {
                holder.iv.setImageResource(R.drawable.chatfrom_voice_playing);
            }
            else
            {
                holder.iv.setImageResource(R.drawable.chatto_voice_playing);
            }
        }
        // The sending progress bar is hidden on every voice row regardless of direction.
        holder.pb.setVisibility(View.GONE);
    }

    /**
     * One holder per message row, stored as the row's tag. Which fields are filled depends on the
     * kind: iv is the picture or the voice icon, and tv is the chat text, the percentage label or
     * the duration.
     */
    public static class ViewHolder
    {
        ImageView iv;

        TextView tv;

        ProgressBar pb;

        /*
         * 用于显示语音未播放标示的控件
         */
        ImageView iv_read_status;

        ImageView staus_iv;

        ImageView head_iv;

        TextView tv_userId;

        TextView tv_ack;

        TextView tv_delivered;

        TextView timeLength;

        TextView size;

        LinearLayout container_status_btn;

        LinearLayout ll_container;

        ImageView playBtn;

        TextView tv_file_name;

        TextView tv_file_size;

        TextView tv_file_download_state;

    }

    /**
     * Widgets of the trailing THFD row, built anew on every getView for that position.
     */
    public static class ThfdViewHolder
    {
        ImageView iv_pic;

        TextView tv_content;

        TextView tv_time;

        RelativeLayout rl_voice;

        ImageView iv_voiceicon;

        TextView tv_voicetxt;

    }

}
