/*
 * Mutable list item that travels between components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the same eight fields in the same order, and nested AnswerVo options go
 * through their own CREATOR, so a new field must be added at the same place in both methods.
 */
package com.syvetor.drama.video;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 答题视频列表的一项：type 1 为答题视频，2 / 3 为广告位
 */
@Keep
public class VideoShowBean implements Parcelable {
    private int examId; //视频（题目）id
    private int type;
    private String playUrl;
    private String coverUrl;
    private String question;
    private List<AnswerVo> answerVos; //两个选项
    private boolean alreadyAnswer;
    /**
     * Boxed so it can be unset; the parcel code keeps a null value as null.
     */
    private Boolean hasAd;

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<AnswerVo> getAnswerVos() {
        return answerVos;
    }

    public void setAnswerVos(List<AnswerVo> answerVos) {
        this.answerVos = answerVos;
    }

    public boolean isAlreadyAnswer() {
        return alreadyAnswer;
    }

    public void setAlreadyAnswer(boolean alreadyAnswer) {
        this.alreadyAnswer = alreadyAnswer;
    }

    public Boolean getHasAd() {
        return hasAd;
    }

    public void setHasAd(Boolean hasAd) {
        this.hasAd = hasAd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.examId);
        dest.writeInt(this.type);
        dest.writeString(this.playUrl);
        dest.writeString(this.coverUrl);
        dest.writeString(this.question);
        // writeTypedList writes the size, or -1 for a null list, before each option's own
        // writeToParcel. createTypedArrayList therefore gives back null for a null list and new
        // AnswerVo objects otherwise.
        dest.writeTypedList(this.answerVos);
        // The flag travels as one byte, 1 or 0; reading treats any non-zero byte as true.
        dest.writeByte(this.alreadyAnswer ? (byte) 1 : (byte) 0);
        // writeValue tags the value's type first, so a null hasAd comes back as null, which a
        // single byte could not express.
        dest.writeValue(this.hasAd);
    }

    /**
     * Leaves every field at its default: examId and type 0, strings and answerVos null,
     * alreadyAnswer false, hasAd null.
     */
    public VideoShowBean() {
    }

    protected VideoShowBean(Parcel in) {
        this.examId = in.readInt();
        this.type = in.readInt();
        this.playUrl = in.readString();
        this.coverUrl = in.readString();
        this.question = in.readString();
        this.answerVos = in.createTypedArrayList(AnswerVo.CREATOR);
        this.alreadyAnswer = in.readByte() != 0;
        // Reads the tag written by writeValue; the cast restores either the Boolean or null.
        this.hasAd = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * The Parcel framework looks up this public static field by the name CREATOR to rebuild
     * instances, including those inside typed lists and arrays.
     */
    public static final Parcelable.Creator<VideoShowBean> CREATOR = new Parcelable.Creator<VideoShowBean>() {
        @Override
        public VideoShowBean createFromParcel(Parcel source) {
            return new VideoShowBean(source);
        }

        @Override
        public VideoShowBean[] newArray(int size) {
            return new VideoShowBean[size];
        }
    };

    /**
     * 一个选项
     */
    @Keep
    public static class AnswerVo implements Parcelable {
        private String content;
        private boolean correct;
        private boolean selected;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isCorrect() {
            return correct;
        }

        public void setCorrect(boolean correct) {
            this.correct = correct;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /** 选中这个选项 */
        public void select() {
            // Only sets the flag; clearing it goes through setSelected(false), as
            // VideoViewHolder.resetAnswer does.
            this.selected = true;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the Parcel constructor: content, then correct and selected as
            // single bytes.
            dest.writeString(this.content);
            dest.writeByte(this.correct ? (byte) 1 : (byte) 0);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        }

        public AnswerVo() {
        }

        protected AnswerVo(Parcel in) {
            this.content = in.readString();
            this.correct = in.readByte() != 0;
            this.selected = in.readByte() != 0;
        }

        public static final Parcelable.Creator<AnswerVo> CREATOR = new Parcelable.Creator<AnswerVo>() {
            @Override
            public AnswerVo createFromParcel(Parcel source) {
                return new AnswerVo(source);
            }

            @Override
            public AnswerVo[] newArray(int size) {
                return new AnswerVo[size];
            }
        };
    }
}
