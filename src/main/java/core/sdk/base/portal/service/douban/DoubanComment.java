package core.sdk.base.portal.service.douban;

/** One Douban review of a program: reviewer, avatar, text, score and date, and the total count. */
public class DoubanComment {
    public String userName;
    public String avatarUrl;
    public String content;
    public String score;
    public String date;
    public String totalCount;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
