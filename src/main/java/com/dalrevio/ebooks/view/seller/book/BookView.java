/*
 * Declares an interface with no members.
 */
package com.dalrevio.ebooks.view.seller.book;

public interface BookView {

}
