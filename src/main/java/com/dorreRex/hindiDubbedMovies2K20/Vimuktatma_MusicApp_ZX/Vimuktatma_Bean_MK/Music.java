/*
 * Holds one track's data as public fields, each also reachable through a plain getter and setter
 * that neither checks nor converts the value. A new instance starts marked as collected, with the
 * construction time as its creation date and BAIDU as its source. Equality depends on the id
 * alone, so two instances with different titles but the same id compare equal.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_Bean_MK;

import java.util.Date;

public class Music {
	public long id;
	public String title;
	public String album;
	public String album_id;
	public String artist;
	public long duration;
	public long fileSize;
	public String fileName;
	public String path;
	public String coverPath;
	/**
	 * Starts true, so every new instance counts as collected until setCollect(false) is called.
	 */
	public boolean isCollect = true;  //是否收藏
	public Type type;   //音乐类型 线上 enum Type
	/**
	 * Filled with the time the object is constructed; setCreate_at may replace it, also with null.
	 */
	public Date create_at = new Date(); //音乐创建日期
	/**
	 * Stays BAIDU until setFrom is called.
	 */
	public From from = From.BAIDU;
	
	public long song_id;
	public long t_id;
	public String song_type;
	public String pic;

	public String songmid;
	
	public String song_pic;

	@Override
	public boolean equals(Object obj) {
		// Only the ids are compared: an instance with id 7 and title A equals one with id 7 and
		// title B, while null or any object that is not a Music gives false.
		if (obj != null && obj instanceof Music) {
			Music music = (Music) obj;
			if (this.getId() == music.getId()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public String getAlbum() {
		return album;
	}

	public String getAlbum_id() {
		return album_id;
	}

	public String getArtist() {
		return artist;
	}

	public String getCoverPath() {
		return coverPath;
	}

	public Date getCreate_at() {
		return create_at;
	}

	public long getDuration() {
		return duration;
	}

	public String getFileName() {
		return fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public From getFrom() {
		return from;
	}

	public long getId() {
		return id;
	}


	public String getPath() {
		return path;
	}

	public String getPic() {
		return pic;
	}

	public long getSong_id() {
		return song_id;
	}

	public String getSong_pic() {
		return song_pic;
	}

	public String getSong_type() {
		return song_type;
	}

	public String getSongmid() {
		return songmid;
	}

	public long getT_id() {
		return t_id;
	}

	public String getTitle() {
		return title;
	}

	public Type getType() {
		return type;
	}

	public boolean isCollect() {
		return isCollect;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public void setAlbum_id(String album_id) {
		this.album_id = album_id;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public void setCollect(boolean isCollect) {
		this.isCollect = isCollect;
	}

	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}
	
	public void setCreate_at(Date create_at) {
		this.create_at = create_at;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setFrom(From from) {
		this.from = from;
	}

	public void setId(long id) {
		this.id = id;
	}
	
	public void setPath(String path) {
		this.path = path;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setSong_id(long song_id) {
		this.song_id = song_id;
	}

	public void setSong_pic(String song_pic) {
		this.song_pic = song_pic;
	}

	public void setSong_type(String song_type) {
		this.song_type = song_type;
	}

	public void setSongmid(String songmid) {
		this.songmid = songmid;
	}

	public void setT_id(long t_id) {
		this.t_id = t_id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(Type type) {
		this.type = type;
	}

	/**
	 * Two kinds, LOCAL and ONLINE; the type field has no default and stays null until setType is
	 * called.
	 */
	public enum Type {
		LOCAL(), ONLINE()
	}
	/**
	 * Values of the from field; the declaration order fixes each value's ordinal.
	 */
	public enum From {
		XIAMI(),BAIDU(), QQ(), KUGOU(), MyMp3();
	}
}
