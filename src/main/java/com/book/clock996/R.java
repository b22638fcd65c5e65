package com.book.clock996;

public final class R {
}
