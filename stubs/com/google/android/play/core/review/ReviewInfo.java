// Stand-in for Play in-app review's flow token (the store's service, not served in this form).
package com.google.android.play.core.review;

public class ReviewInfo {
}
