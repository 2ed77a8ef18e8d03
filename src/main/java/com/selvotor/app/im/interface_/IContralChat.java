/*
 * Declares an interface with no methods, so implementing it adds no obligations.
 */
package com.selvotor.app.im.interface_;

public interface IContralChat {
}
