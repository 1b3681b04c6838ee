package com.meldemex.hongxing.newactivity.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of dramas (hot list, watch history).
 */
public class ShortPlayListBean {
    private List<InfoData> data = new ArrayList<>();

    public List<InfoData> getData() {
        return data;
    }

    public static class InfoData {
        private String id;
        private String name;
        private String cover;
        /** The drama SDK's id of the drama. */
        private String third_movie_id;
        /** "2": played through the drama SDK. */
        private String player_type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getThird_movie_id() {
            return third_movie_id;
        }

        public String getPlayer_type() {
            return player_type;
        }
    }
}
