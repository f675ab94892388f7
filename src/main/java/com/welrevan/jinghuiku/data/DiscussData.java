/*
 * Review-list response model: a CommentsInfoData summary plus a list of nested CommentsData
 * reviews, each of which may carry nested PicturesData images. All fields are filled reflectively
 * and read through getters; none has a setter.
 */
package com.welrevan.jinghuiku.data;

import java.util.List;

public class DiscussData {

    /**
     * Null when the source carries no comments_info object.
     */
    private CommentsInfoData comments_info;
    /**
     * Inside this class the simple name CommentsData resolves to the nested class below, not to
     * com.welrevan.jinghuiku.data.CommentsData.
     */
    private List<CommentsData> comments_list;

    public CommentsInfoData getComments_info() {
        return comments_info;
    }

    public List<CommentsData> getComments_list() {
        return comments_list;
    }

    /**
     * Ratings and their counts are all Strings, so totals or percentages need parsing before
     * arithmetic.
     */
    public class CommentsInfoData {

        private String bad;
        private String medium;
        private String favorable;
        private String count;
        private String bad_count;
        private String medium_count;
        private String favorable_count;

        public String getBad() {
            return bad;
        }

        public String getMedium() {
            return medium;
        }

        public String getFavorable() {
            return favorable;
        }

        public String getCount() {
            return count;
        }

        public String getBad_count() {
            return bad_count;
        }

        public String getMedium_count() {
            return medium_count;
        }

        public String getFavorable_count() {
            return favorable_count;
        }

    }

    /**
     * One review with its author, email, content, rank, add time and avatar, plus four re_ fields
     * of the same kinds.
     */
    public class CommentsData {

        private String id;
        private String username;
        private String email;
        private String content;
        /**
         * rank is an int and reads 0 when the source omits it.
         */
        private int rank;
        private String add_time;
        private String re_content;
        private String re_add_time;
        private String re_email;
        private String re_username;
        private String avatar;
        /**
         * Resolves to DiscussData.PicturesData below, not DetailData.PicturesData.
         */
        private List<PicturesData> pictures;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getEmail() {
            return email;
        }

        public String getContent() {
            return content;
        }

        public int getRank() {
            return rank;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getRe_content() {
            return re_content;
        }

        public String getRe_add_time() {
            return re_add_time;
        }

        public String getRe_email() {
            return re_email;
        }

        public String getRe_username() {
            return re_username;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * Null for a review whose source carries no pictures.
         */
        public List<PicturesData> getPictures() {
            return pictures;
        }


    }

    /**
     * Like DetailData.PicturesData but with an extra img_id; the two are unrelated types.
     */
    public class PicturesData {

        private String img_id;
        private String thumb_url;
        private String img_url;

        public String getImg_id() {
            return img_id;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public String getImg_url() {
            return img_url;
        }

    }
}
