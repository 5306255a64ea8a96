/*
 * Carries the title-bar changes a web page asks for: visibility, text, font, color, image and a
 * click-action key. All are kept as strings, with a Gson JSON toString.
 */
package com.teltalor.base.web.param;

import com.google.gson.Gson;

/**
 * web请求修改title参数
 */
public class TitleJSExtra {
    /** 是否隐藏顶部, "1" 表示隐藏 */
    private String hidden;


    /** 标题文字 */
    private String title;


    /** 标题字体 */
    private String font;

    /**
     * 设置标题的颜色
     */
    private String color;


    /**
     * 标题图片
     */
    private String image;

    /**
     * 标题点击事件的处理策略
     */
    private String action;

    public boolean isHidden() {
        // Only the exact string "1" hides the bar; null, "0" or "true" do not. With the constant
        // first, a null field does not throw.
        return "1".equals(hidden);
    }

    public String getHidden() {
        return hidden;
    }

    public TitleJSExtra setHidden(String hidden) {
        this.hidden = hidden;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public TitleJSExtra setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getFont() {
        // Font, color, image and action are stored exactly as received, with no checks; each
        // setter returns this for chaining.
        return font;
    }

    public TitleJSExtra setFont(String font) {
        this.font = font;
        return this;
    }

    public String getColor() {
        return color;
    }

    public TitleJSExtra setColor(String color) {
        this.color = color;
        return this;
    }

    public String getImage() {
        return image;
    }

    public TitleJSExtra setImage(String image) {
        this.image = image;
        return this;
    }

    public String getAction() {
        return action;
    }

    public TitleJSExtra setAction(String action) {
        this.action = action;
        return this;
    }

    @Override
    public String toString() {
        // Default Gson leaves out null fields, so only the properties that were set appear in the
        // JSON.
        return new Gson().toJson(this);
    }
}
