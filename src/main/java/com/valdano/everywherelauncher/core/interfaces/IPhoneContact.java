package com.valdano.everywherelauncher.core.interfaces;

/**
 * an interface to allow access to a phone contact
 */
public interface IPhoneContact {
}
