/*
 * Base class for one ad network in a weighted chain. It loads persisted success, failure and skip
 * counters from shared preferences under a name-plus-unit-id prefix and takes its weight from a
 * remote setting. The chain calls computeSortKey and trySkip, then records success or failure.
 * Adapters fire the show, close and monetized tasks, which update the skip counters and the closed
 * and monetized flags.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.appbrain.AppBrain;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.Calendar;
import java.util.Date;

public abstract class AdProvider implements Comparable {
	protected float weight;
	protected float mindSkipRate;
	protected float sightSkipRate;
	
	protected Date birthDate;
	protected Boolean gender;
	protected Integer age;
	
	protected int successCount;
	protected int failureCount;
	protected int mindSkipCount;
	protected int sightSkipCount;
	protected int providerCount;
	
	protected double sortKey;
	
	protected SharedPreferences prefs;
	protected String prefix;
	
	protected String tag;
	protected String unitId;
	protected Activity activity;
	protected EasyTracker tracker;
	
	boolean closed;
	boolean monetized;
	
	Runnable skipCallback;
	private Runnable showCallback;
	Runnable closeCallback;
	Runnable monetizedCallback;
	
	private MonetizedRunnable monetizedTask = new MonetizedRunnable(this);
	private SightSkipRunnable sightSkipTask = new SightSkipRunnable(this);
	private CloseRunnable closeTask = new CloseRunnable(this);
	
	public AdProvider(Activity activity, String unitId, float weight, float sightSkipRate) {
		this.unitId = unitId;
		this.activity = activity;
		this.tracker = EasyTracker.getInstance(activity);
		
		// init stats from preferences
		prefix = getName() + this.unitId;
		// getName runs here inside the constructor, before subclass fields are set, so overrides
		// must not depend on them.
		prefs = activity.getSharedPreferences("monetization_prefs", Context.MODE_PRIVATE);
		
		// Success defaults to 3 and failure to 0, so a new provider starts with a success ratio of
		// 1 and no zero denominator.
		successCount = prefs.getInt(prefix + "success_count", 3);
		failureCount = prefs.getInt(prefix + "failure_count", 0);
		mindSkipCount = prefs.getInt(prefix + "mind_skip", 0);
		sightSkipCount = prefs.getInt(prefix + "sight_skip", 0);
		
		// fetch server weight
		String weightString = AppBrain.getSettings().get(getName(), Float.toString(weight));
		// The remote setting keyed by name falls back to the constructor weight; a weight of 0
		// makes the chain leave this provider out.
		this.weight = Float.parseFloat(weightString);
		
		mindSkipRate = 1f;
		this.sightSkipRate = sightSkipRate;
	}
	
	public void computeSortKey(float totalWeight, int providerCount) {
		this.providerCount = providerCount;
		
		// Random draw scaled by weight share and success ratio. For example, weight 1 of total 4
		// with 3 successes and 1 failure gives a key between 0 and 0.1875.
		sortKey = Math.random() * (weight / totalWeight) * ((double)successCount / (successCount + failureCount));
	}
	
	public void setDefaultAd(boolean defaultAd) {
		// overwrite in adapters if needed
	}
	
	public abstract String getName();
	public abstract boolean isAdReady();
	public abstract void showAd();
	public void cleanAd() {
	     // overwrite in adapters if needed
	}
	
	public boolean isFallback() {
		return false;
	}
	
	public void setGender(Boolean gender) {
		this.gender = gender;
	}
	
	public void setBirthDate(Date date) {
		this.birthDate = date;
		
		if (date == null) {
			this.age = null;
			return;
		}
		
		// calculate the age
  		Calendar bday = Calendar.getInstance();
  		bday.setTime(date);
  		Calendar today = Calendar.getInstance();

  		// One year comes off while this year's birthday is still ahead: born 15 March 2000, on 10
  		// March 2024 the age is 24 minus 1, or 23.
  		int age = today.get(Calendar.YEAR) - bday.get(Calendar.YEAR);
  	    if ((today.get(Calendar.MONTH) < bday.get(Calendar.MONTH)) ){
  	        age--;
  	    } else if (today.get(Calendar.MONTH) == bday.get(Calendar.MONTH)  
  	            && today.get(Calendar.DAY_OF_MONTH) < bday.get(Calendar.DAY_OF_MONTH) ){
  	                age--;
  	    }
  	    
  	    this.age = age;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public void setSkipCallback(Runnable callback) {
		skipCallback = callback;
	}
	
	public void setShowCallback(Runnable callback) {
		showCallback = callback;
	}
	
	public void setCloseCallback(Runnable callback) {
		closeCallback = callback;
	}
	
	public void setMonetizedCallback(Runnable callback) {
		monetizedCallback = callback;
	}
	
	public Runnable getSightSkipTask() {
		return sightSkipTask;
	}
	
	public Runnable getShowCallback() {
		return showCallback;
	}
	
	public Runnable getCloseTask() {
		return closeTask;
	}
	
	public Runnable getMonetizedTask() {
		return monetizedTask;
	}
	
	public float getWeight() {
		return weight;
	}
	
	public Boolean getGender() {
		return gender;
	}
	
	public Date getBirthDate() {
		return birthDate;
	}
	
	public Integer getAge() {
		return age;
	}
	
	public boolean trySkip() {
		// consume one pending sight skip or mind skip and persist the counters
		if (sightSkipCount-- > 0 || mindSkipCount-- > 0) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(prefix + "mind_skip", mindSkipCount);
			editor.putInt(prefix + "sight_skip", sightSkipCount);
			editor.commit();
			return true;
		} else {
			return false;
		}
	}
	
	public void recordSuccess() {
		SharedPreferences.Editor editor = prefs.edit();
		++successCount;
		editor.putInt(prefix + "success_count", successCount);
		editor.commit();
	}

	public void recordFailure() {
		SharedPreferences.Editor editor = prefs.edit();
		++failureCount;
		editor.putInt(prefix + "failure_count", failureCount);
		editor.commit();
	}
	
	@Override
	public int compareTo(Object another) {
		// Reversed comparison, so Collections.sort puts the highest sort key first.
		return sortKey > ((AdProvider)another).sortKey ? -1 : (sortKey < ((AdProvider)another).sortKey ? 1 : 0);
	}
}
