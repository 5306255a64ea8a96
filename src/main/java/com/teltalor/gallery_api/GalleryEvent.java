/*
 * Groups the event types that carry gallery results: picked photos, removed photos or videos,
 * taken photos and videos, and uploaded video thumbnails. Each event holds a tag string alongside
 * its payload in public, mutable fields. Constructors that take a result also set the inherited
 * code field to 1. Tag-only constructors leave code at BaseEvent's default, so a receiver can tell
 * a bare notice from a result by checking code.
 */
package com.teltalor.gallery_api;

import android.net.Uri;

import com.teltalor.base.bean.VideoUploadBean;
import com.teltalor.base.event.BaseEvent;

import java.util.List;

public class GalleryEvent {
    public static class OnPhotoPickedEvent extends BaseEvent {
        public String tag;
        public List<Uri> uris;

        /**
         * Leaves uris null and code at BaseEvent's default; only the two-argument form sets code
         * to 1.
         */
        public OnPhotoPickedEvent(String tag) {
            this.tag = tag;
        }

        public OnPhotoPickedEvent(String tag, List<Uri> uris) {
            this.tag = tag;
            this.uris = uris;
            this.code = 1;
        }
    }

    public static class OnPhotoRemovedEvent extends BaseEvent{
        public String tag;
        public Uri uri;

        public OnPhotoRemovedEvent(String tag, Uri uri) {
            this.tag = tag;
            this.uri = uri;
            this.code = 1;
        }
    }

    public static class OnVideoRemovedEvent extends BaseEvent{
        public String tag;
        public Uri uri;

        public OnVideoRemovedEvent(String tag, Uri uri){
            this.tag = tag;
            this.uri = uri;
            this.code = 1;
        }
    }

    public static class OnTakePhotoEvent extends BaseEvent {
        public String tag;
        public Uri uri;
        /**
         * No constructor sets imgUrl, so it stays null unless a holder assigns the public field
         * directly.
         */
        public String imgUrl;

        public OnTakePhotoEvent(String tag) {
            this.tag = tag;
        }

        public OnTakePhotoEvent(String tag, Uri uri) {
            this.tag = tag;
            this.uri = uri;
            this.code = 1;
        }
    }

    public static class OnTakeVideoEvent extends BaseEvent {
        public String tag;
        public Uri uri;
        public String localThumbPath;
        public String videoUrl;
        public String mediaId;
        public String videoId;

        public OnTakeVideoEvent(String tag) {
            this.tag = tag;
        }

        public OnTakeVideoEvent(String tag, Uri uri) {
            this.tag = tag;
            this.uri = uri;
            this.code = 1;
        }

        /**
         * Full form that also carries the local thumbnail path and the video identifiers; like the
         * two-argument form it sets code to 1.
         */
        public OnTakeVideoEvent(String tag, Uri uri,
                                String localThumbPath,
                                String videoUrl,
                                String mediaId,
                                String videoId) {
            this.tag = tag;
            this.uri = uri;
            this.localThumbPath = localThumbPath;
            this.videoUrl = videoUrl;
            this.mediaId = mediaId;
            this.videoId = videoId;
            this.code = 1;
        }
    }

    public static class OnVideoThumbUploadEvent extends BaseEvent{
        public String tag;
        public List<VideoUploadBean> videoThumbBeans;

        /**
         * Unlike the other constructors that take a result, this one does not set code, so it
         * keeps BaseEvent's default.
         */
        public OnVideoThumbUploadEvent(String tag, List<VideoUploadBean> videoThumbBeans) {
            this.tag = tag;
            this.videoThumbBeans = videoThumbBeans;
        }
    }
}
