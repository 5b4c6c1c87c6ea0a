/*
 * Declares an empty package-private class that has no members.
 */
package com.brivavik.brivavik.adapter;

class Placeholder {

}
