/*
 * Empty class; DiscussData declares its own nested CommentsData, which is unrelated.
 */
package com.welrevan.jinghuiku.data;

public class CommentsData {
}
