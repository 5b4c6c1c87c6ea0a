package com.brivavik.brivavik.api.request;

/** Sends feedback: FeedbackRequest under the name that ApiRequests.startSetPairRequest builds. */
public class SetPairRequest extends FeedbackRequest {
}
