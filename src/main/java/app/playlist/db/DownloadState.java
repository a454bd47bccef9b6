/*
 * Enumerates the states a download task's state field can hold.
 */
package app.playlist.db;

public enum DownloadState {
	DOWNLOADING,
	PROCESSING,
	CANCELLED,
	ERROR,
	PENDING
}
