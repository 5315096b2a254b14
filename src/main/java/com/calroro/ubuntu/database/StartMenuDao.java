package com.calroro.ubuntu.database;

/**
 * Access to the start menu's stored data; the start menu stores none.
 */
public class StartMenuDao {
}
