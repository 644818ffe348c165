/*
 * Immutable holder for a programme-guide response: an error code and a list of ranges, each
 * pairing a Date with the Epg entries listed under it. Each Epg has a long id, an int stream_id, a
 * title, start and end times and a blocked flag. The toString methods nest: printing an EpgList
 * prints its list, whose elements print through EpgRange and then Epg, giving a full readable dump
 * of the response.
 */
package com.torsazo.integration.selnofen_sdk.model;

import java.util.Date;
import java.util.List;

/**
 * EPG列表
 */
public class EpgList {
    public final List<EpgRange> data;
    public final int err_code;

    public EpgList(List<EpgRange> data, int err_code) {
        this.data = data;
        this.err_code = err_code;
    }

    @Override
    public String toString() {
        return "EpgList{" +
                "data=" + data +
                ", err_code=" + err_code +
                '}';
    }

    public static class EpgRange {
        public final List<Epg> epg;
        /**
         * The Date this range's entries are grouped under.
         */
        public final Date date;

        public EpgRange(List<Epg> epg, Date date) {
            this.epg = epg;
            this.date = date;
        }

        @Override
        public String toString() {
            return "EpgRange{" +
                    "epg=" + epg +
                    ", date=" + date +
                    '}';
        }
    }

    public static class Epg {
        public final long id;
        public final int stream_id;
        public final String title;
        //开始时间
        public final Date start;
        //结束时间
        public final Date end;
        public final boolean blocked;

        public Epg(long id, int stream_id, String title, Date start, Date end, boolean blocked) {
            this.id = id;
            this.stream_id = stream_id;
            this.title = title;
            this.start = start;
            this.end = end;
            this.blocked = blocked;
        }

        @Override
        public String toString() {
            return "Epg{" +
                    "id=" + id +
                    ", stream_id=" + stream_id +
                    ", title='" + title + '\'' +
                    ", start=" + start +
                    ", end=" + end +
                    ", blocked=" + blocked +
                    '}';
        }
    }
}
