package com.mivorio.dev649829.app636423;

final class AdConfig {

	enum AdSizeType {
		CONTENT
	}
}
