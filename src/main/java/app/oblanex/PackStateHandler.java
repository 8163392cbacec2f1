/*
 * One class plays several roles, picked by kind and the constructor used, and primary, secondary
 * and variant change meaning with that role. For kind 2, get() applies or checks a session update
 * Bundle against the state manager's session map. For kind 3, get() finds the newest session per
 * pack, and in variant 0 cancels the cancellable ones and returns a status per pack. For other
 * kinds, get() builds extraction objects from providers; kind 5 wraps a Mac, kind 6 holds a parsed
 * status line, and kind 7 reads BER-encoded ASN.1 objects from a stream.
 */
package app.oblanex;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.asn1.Asn1EncodableVector;
import app.asn1.types.Asn1ApplicationSpecificHolder;
import app.asn1.types.Asn1Collection;
import app.asn1.types.Asn1ImplicitTagged;
import app.asn1.types.Asn1Marker;
import app.asn1.types.Asn1Object;
import app.asn1.types.Asn1OctetString;
import app.asn1.types.Asn1ParsingException;
import app.asn1.types.Asn1Reader;
import app.asn1.types.Asn1SequenceBuilder;
import app.asn1.types.Asn1SetBuilder;
import app.asn1.types.Asn1TaggedObject;
import app.asn1.types.Asn1TaggedObjectParser;
import app.asn1.types.Asn1TaggedValue;
import app.asn1.types.BerApplicationSpecificParser;
import app.asn1.types.BerBitStringParser;
import app.asn1.types.BerInputStream;
import app.asn1.types.BerOctetStringParser;
import app.asn1.types.BerSetBuilder;
import app.asn1.types.BerSetParser;
import app.asn1.types.DefiniteLengthInputStream;
import app.asn1.types.EmptyAsn1Sequence;
import app.asn1.types.EmptyAsn1Set;
import app.asn1.types.StreamLimits;
import app.di.Provider;
import app.di.ProviderHolder;
import app.di.ProviderLookup;
import app.http.HttpVersion;
import app.parcel.AssetPackExtractionServiceProvider;
import app.parcel.AssetPackExtractor;
import app.parcel.AssetPackExtractorImpl;
import app.parcel.AssetPackStateManager;
import app.parcel.AssetPackStorage;
import app.parcel.ChunkInfo;
import app.parcel.ContextProvider;
import app.parcel.ExtractionRequest;
import app.parcel.ExtractionServiceProvider;
import app.parcel.ExtractorSource;
import app.parcel.PackState;
import app.parcel.PackStateListener;
import app.parcel.PackStatusChecker;
import app.parcel.SessionCancelTask;
import app.parcel.SessionNotFoundException;
import app.parcel.SessionState;
import app.parcel.SliceInfo;
import app.strings.StringConcat;
import app.support.StringBuilders;
import app.util.StreamUtils;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Multi-purpose holder whose role is chosen by {@code kind}:
 * 2 session bundle update, 3 pack status lookup, 4 dependency providers,
 * 5 MAC wrapper, 6 HTTP status line, 7 ASN.1 stream parser.
 */
public class PackStateHandler implements PackStateListener, Provider {

	/**
	 * Role selector: get() treats 2 and 3 explicitly and sends every other kind to the
	 * provider-building branch; toString formats only kind 6.
	 */
	public int kind;
	/**
	 * Sub-mode for kinds 2 to 4; for kind 5 it holds the MAC length, for kind 6 the status code,
	 * and for kind 7 the stream limit passed to readLength and to nested streams.
	 */
	public int variant;
	public Object primary;
	/**
	 * For kind 7 this is an array of 11 byte buffers, passed to every createPrimitiveObject call
	 * made by this reader.
	 */
	public Object secondary;

	/**
	 * Variant 0 is the check mode: get() returns a Boolean and leaves the session map unchanged.
	 */
	public PackStateHandler(AssetPackStateManager primary, Bundle secondary) {
		kind = 2;
		variant = 0;
		this.primary = primary;
		this.secondary = secondary;
	}

	/**
	 * Accepts "HTTP/1.x CODE message" or "ICY CODE message". For example, "HTTP/1.1 404 Not Found"
	 * gives minor version 1, so HTTP_1_1, code "404" from characters 9 to 11, and message "Not
	 * Found". "ICY 200 OK" gives code 200, message "OK" and keeps HTTP_1_0.
	 */
	public static PackStateHandler parseStatusLine(String statusLine) throws ProtocolException {
		HttpVersion version = HttpVersion.HTTP_1_0;
		boolean isHttp = statusLine.startsWith("HTTP/1.");
		// "HTTP/1.x " is nine characters, so the code starts at index 9.
		int codeStart = 9;
		if(isHttp) {
			if(statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
				throw new ProtocolException("Unexpected status line: " + statusLine);
			}

			// Subtracting 48 ('0') turns the digit character into its value; only 0 and 1 are
			// accepted.
			int minorVersion = statusLine.charAt(7) - 48;
			if(minorVersion != 0) {
				if(minorVersion != 1) {
					throw new ProtocolException("Unexpected status line: " + statusLine);
				}

				version = HttpVersion.HTTP_1_1;
			}
		}
		else {
			if(!statusLine.startsWith("ICY ")) {
				throw new ProtocolException("Unexpected status line: " + statusLine);
			}

			codeStart = 4;
		}

		int length = statusLine.length();
		int codeEnd = codeStart + 3;
		// Three characters of code must follow the prefix.
		if(length < codeEnd) {
			throw new ProtocolException("Unexpected status line: " + statusLine);
		}

		int code;
		try {
			code = Integer.parseInt(statusLine.substring(codeStart, codeEnd));
		}
		catch(NumberFormatException e) {
			throw new ProtocolException("Unexpected status line: " + statusLine);
		}

		String message;
		if(statusLine.length() > codeEnd) {
			if(statusLine.charAt(codeEnd) != ' ') {
				throw new ProtocolException("Unexpected status line: " + statusLine);
			}

			// codeStart + 4 skips the three code digits and the one separating space.
			message = statusLine.substring(codeStart + 4);
		}
		else {
			// A line that ends right after the code yields an empty message, not null.
			message = "";
		}

		return new PackStateHandler(version, code, message);
	}

	@Override
	public Object get() {
		// Only kinds 2 and 3 have their own cases; any other kind falls to default.
		switch(this.kind) {
		case 2: {
			Boolean result;
			// Non-zero variant is apply mode: it may update, create or report sessions.
			if(this.variant != 0) {
				AssetPackStateManager manager = (AssetPackStateManager)this.primary;
				Bundle bundle = (Bundle)this.secondary;
				int sessionId = bundle.getInt("session_id");
				// A session id of 0 means the Bundle names no session, so nothing is applied.
				if(sessionId == 0) {
					result = Boolean.FALSE;
				}
				else {
					Map<Integer, SessionState> sessions = manager.sessions;
					Integer sessionKey = sessionId;
					if(sessions.containsKey(sessionKey)) {
						SessionState session = manager.getSession(sessionId);
						int status = bundle.getInt(StreamUtils.packKey("status", session.packState.packName));
						// For a stale update, the stored status is reported back to the pack
						// service: 4 confirms completion, 5 reports failure and 6 cancels the
						// pack. Any other stored status is only logged.
						if(PackStatusChecker.isStale(session.packState.status, status)) {
							AssetPackStateManager.logger.log(3, "Found stale update for session %s with status %d.",
									new Object[]{sessionKey, session.packState.status});
							PackState packState = session.packState;
							String packName = packState.packName;
							int currentStatus = packState.status;
							if(currentStatus == 4) {
								manager.packService.get().confirmPackCompleted(sessionId, packName);
							}
							else if(currentStatus == 5) {
								manager.packService.get().reportSessionFailed(sessionId);
							}
							else if(currentStatus == 6) {
								manager.packService.get().cancelPacks(Arrays.asList(new String[]{packName}));
							}
						}
						else {
							// A fresh update overwrites the stored status.
							session.packState.status = status;
							if(PackStatusChecker.isTerminal(status)) {
								manager.completeSession(sessionId);
								manager.statusTracker.onPackChanged(session.packState.packName);
							}
							else {
								// For a non-terminal status, chunks are marked available where the
								// intent at the same index has data. Index i must exist in
								// slice.chunks, so chunk_intents may not be longer than that list.
								for(SliceInfo slice : session.packState.slices) {
									List chunkIntents = bundle.getParcelableArrayList(StreamUtils.sliceKey("chunk_intents",
											session.packState.packName, slice.sliceId));
									if(chunkIntents != null) {
										for(int i = 0; i < chunkIntents.size(); i++) {
											if(chunkIntents.get(i) != null
													&& ((Intent)chunkIntents.get(i)).getData() != null) {
												slice.chunks.get(i).available = true;
											}
										}
									}
								}
							}
						}
					}
					else {
						// For an unknown session id, a new SessionState is built entirely from the
						// Bundle's per-pack and per-slice keys.
						String packName = AssetPackStateManager.packNameFrom(bundle);
						long packVersion = bundle.getLong(StreamUtils.packKey("pack_version", packName));
						int status = bundle.getInt(StreamUtils.packKey("status", packName));
						long totalBytesToDownload = bundle.getLong(StreamUtils.packKey("total_bytes_to_download", packName));
						List<String> sliceIds = bundle.getStringArrayList(StreamUtils.packKey("slice_ids", packName));
						ArrayList<SliceInfo> slices = new ArrayList<>();
						// A missing slice_ids list yields a pack with no slices, and a missing
						// chunk_intents list yields a slice with no chunks.
						for(String sliceId : sliceIds == null ? Collections.<String>emptyList() : sliceIds) {
							List chunkIntents = bundle.getParcelableArrayList(StreamUtils.sliceKey("chunk_intents", packName,
									sliceId));
							ArrayList<ChunkInfo> chunks = new ArrayList<>();
							if(chunkIntents == null) {
								chunkIntents = Collections.emptyList();
							}

							for(Intent intent : (List<Intent>)chunkIntents) {
								// A null intent still takes a chunk slot, marked false.
								chunks.add(new ChunkInfo(intent != null));
							}

							String uncompressedHash = bundle.getString(StreamUtils.sliceKey("uncompressed_hash_sha256", packName, sliceId));
							long uncompressedSize = bundle.getLong(StreamUtils.sliceKey("uncompressed_size", packName, sliceId));
							int patchFormat = bundle.getInt(StreamUtils.sliceKey("patch_format", packName, sliceId), 0);
							SliceInfo slice;
							// A slice carries either a patch format or a compression format. When
							// patch_format is non-zero, compression is stored as 0 and
							// compression_format is not read.
							if(patchFormat != 0) {
								slice = new SliceInfo(sliceId, uncompressedHash, uncompressedSize, chunks, 0, patchFormat);
							}
							else {
								int compressionFormat = bundle.getInt(StreamUtils.sliceKey("compression_format", packName, sliceId), 0);
								slice = new SliceInfo(sliceId, uncompressedHash, uncompressedSize, chunks, compressionFormat, 0);
							}

							slices.add(slice);
						}

						PackState packState = new PackState(packName, packVersion, status, totalBytesToDownload, slices);
						SessionState session = new SessionState(sessionId, bundle.getInt("app_version_code"), packState);
						manager.sessions.put(sessionId, session);
					}

					// Apply mode returns TRUE for both a known and a new session, whatever branch
					// ran.
					result = Boolean.TRUE;
				}
			}
			else {
				// Check mode returns FALSE only when a known session is already at status 6 or the
				// incoming status is stale. An unknown or zero session id gives TRUE.
				AssetPackStateManager manager = (AssetPackStateManager)this.primary;
				Bundle bundle = (Bundle)this.secondary;
				int sessionId = bundle.getInt("session_id");
				if(sessionId != 0) {
					Map<Integer, SessionState> sessions = manager.sessions;
					Integer sessionKey = sessionId;
					if(sessions.containsKey(sessionKey)) {
						SessionState session = manager.sessions.get(sessionKey);
						if(session.packState.status == 6) {
							return Boolean.FALSE;
						}

						// The pack name here comes from the Bundle, not from the stored session.
						int status = bundle.getInt(StreamUtils.packKey("status", AssetPackStateManager.packNameFrom(bundle)));
						return !PackStatusChecker.isStale(session.packState.status, status);
					}
				}

				result = Boolean.TRUE;
			}

			return result;
		}
		case 3: {
			HashMap map;
			// Variant 1 keeps, for each requested pack name, the session with the highest
			// sessionId. For example, sessions 3 and 7 for pack "a" leave 7 in the map. An empty
			// slot compares as -1, so any session beats it.
			if(this.variant != 0) {
				AssetPackStateManager manager = (AssetPackStateManager)this.primary;
				List packNames = (List)this.secondary;
				map = new HashMap<>();
				for(SessionState session : manager.sessions.values()) {
					String packName = session.packState.packName;
					if(packNames.contains(packName)) {
						SessionState latest = (SessionState)map.get(packName);
						if((latest == null ? -1 : latest.sessionId) < session.sessionId) {
							map.put(packName, session);
						}
					}
				}
			}
			else {
				AssetPackStateManager manager = (AssetPackStateManager)this.primary;
				List packNames = (List)this.secondary;
				// Variant 0 runs the variant-1 lookup through manager.runLocked, then builds a
				// name-to-status map that holds an entry for every requested pack.
				Map sessionsByPack = (Map)manager.runLocked(new PackStateHandler(manager, packNames));
				map = new HashMap<>();
				for(String packName : (List<String>)packNames) {
					SessionState session = (SessionState)sessionsByPack.get(packName);
					int status;
					if(session == null) {
						// Status 8 is returned for a requested pack with no session.
						status = 8;
					}
					else {
						if(PackStatusChecker.isCancellable(session.packState.status)) {
							try {
								// The status is set to 6 before the cancel task is queued, and is
								// then returned as the pack's status. If the session is not found,
								// the exception is only logged and 6 stays.
								session.packState.status = 6;
								manager.executor.get().execute(new SessionCancelTask(manager, session));
								manager.statusTracker.onPackChanged(packName);
							}
							catch(SessionNotFoundException e) {
								AssetPackStateManager.logger.log(4, "Session %d with pack %s does not exist, no need to cancel.",
										new Object[]{session.sessionId, packName});
							}
						}

						status = session.packState.status;
					}

					map.put(packName, status);
				}
			}

			return map;
		}
		default: {
			// For kind 4, variant picks the object built. 0 gives storage, 1 an
			// AssetPackExtractorImpl, 2 an ExtractionServiceProvider and 3 an AssetPackExtractor.
			// Any other value gives an AssetPackExtractionServiceProvider.
			int variant = this.variant;
			Object result;
			if(variant != 0) {
				if(variant != 1) {
					if(variant != 2) {
						if(variant != 3) {
							Object extractor = ((Provider)this.secondary).get();
							// The primary provider is wrapped with ProviderLookup.lazy here
							// instead of having its get() called.
							ProviderHolder serviceHolder = ProviderLookup.lazy((Provider)this.primary);
							result = new AssetPackExtractionServiceProvider((AssetPackExtractor)extractor, serviceHolder);
						}
						else {
							Context context = ((ContextProvider)this.primary).get();
							Object source = ((Provider)this.secondary).get();
							result = new AssetPackExtractor(context, (ExtractorSource)source);
						}
					}
					else {
						Context context = ((ContextProvider)this.primary).get();
						Object request = ((Provider)this.secondary).get();
						result = new ExtractionServiceProvider(context, (ExtractionRequest)request);
					}
				}
				else {
					// For variant 1, the constructor stores its first argument in secondary, so
					// the context provider is the first argument.
					Context context = ((ContextProvider)this.secondary).get();
					Object extractor = ((Provider)this.primary).get();
					result = new AssetPackExtractorImpl(context, (AssetPackExtractor)extractor);
				}
			}
			else {
				// The storage provider is resolved before the component states are set. The two
				// services get state 4 and the dialog activity gets state 1.
				Object provided = ((Provider)this.primary).get();
				Context context = ((ContextProvider)this.secondary).get();
				AssetPackStorage storage = (AssetPackStorage)provided;
				StreamUtils.setComponentState(context.getPackageManager(),
						new ComponentName(context.getPackageName(),
						"com.google.android.play.core.oblanex.AssetPackExtractionService"), 4);
				StreamUtils.setComponentState(context.getPackageManager(),
						new ComponentName(context.getPackageName(),
						"com.google.android.play.core.oblanex.ExtractionForegroundService"), 4);
				StreamUtils.setComponentState(context.getPackageManager(),
						new ComponentName(context.getPackageName(),
						"com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);
				Objects.requireNonNull(storage, "Cannot return null from a non-@Nullable @Provides method");
				result = storage;
			}

			return result;
		}
		}
	}

	/**
	 * The key bytes are paired with the algorithm name kept in secondary. InvalidKeyException is
	 * rethrown unchecked.
	 */
	public void initMac(byte[] arg3) {
		try {
			((Mac)this.primary).init(new SecretKeySpec(arg3, ((String)this.secondary)));
		}
		catch(InvalidKeyException v3) {
			throw new RuntimeException(v3);
		}
	}

	/**
	 * Reads one element: a tag byte, then tag number and length, then the content type chosen from
	 * the tag bits. Bit 0x20 marks constructed, 0x40 application and 0x80 context tagging; for
	 * example, 0xA0 is a constructed context-tagged object. Returns null at end of stream, which
	 * ends readEncodableVector.
	 */
	public Asn1Object readObject() throws IOException {
		int tag = ((InputStream)this.primary).read();
		if(tag == -1) {
			return null;
		}

		// Clears the end-on-00 flag of the current stream before the next element's header is
		// read.
		this.setIndefinite(false);
		int tagNumber = Asn1Reader.readTagNumber((InputStream)this.primary, tag);
		boolean constructed;
		if((tag & 0x20) != 0) {
			constructed = true;
		}
		else {
			constructed = false;
		}

		int length = Asn1Reader.readLength((InputStream)this.primary, this.variant);
		// A negative length means indefinite length, which is allowed only for constructed
		// encodings.
		if(length < 0) {
			if(!constructed) {
				throw new IOException("indefinite-length primitive encoding encountered");
			}

			// Indefinite content is read through a DefiniteLengthInputStream by a child reader
			// that uses the same limit.
			DefiniteLengthInputStream nestedStream = new DefiniteLengthInputStream((InputStream)this.primary, this.variant);
			PackStateHandler parser = new PackStateHandler(nestedStream, this.variant);
			if((tag & 0x40) != 0) {
				return new BerApplicationSpecificParser(tagNumber, parser);
			}

			if((tag & 0x80) != 0) {
				return new Asn1TaggedObjectParser(true, tagNumber, parser);
			}

			Asn1Object result;
			// Of the universal tags, only 4, 8, 16 and 17 are accepted; the trailing int argument
			// is 0 here and 1 in the definite-length branch.
			if(tagNumber != 4) {
				if(tagNumber != 8) {
					if(tagNumber != 16) {
						if(tagNumber != 17) {
							throw new Asn1ParsingException(StringBuilders.create("unknown BER object encountered: 0x")
									.append(Integer.toHexString(tagNumber)).toString());
						}

						result = new BerSetBuilder(parser, 0);
					}
					else {
						result = new BerSetParser(parser, 0);
					}
				}
				else {
					result = new BerBitStringParser(parser);
				}
			}
			else {
				result = new BerOctetStringParser(parser);
			}

			return result;
		}

		// Definite content is bounded to exactly length bytes.
		BerInputStream contentStream = new BerInputStream((InputStream)this.primary, length);
		if((tag & 0x40) != 0) {
			return new Asn1ApplicationSpecificHolder(constructed, tagNumber, contentStream.toByteArray());
		}

		if((tag & 0x80) != 0) {
			return new Asn1TaggedObjectParser(constructed, tagNumber, new PackStateHandler(contentStream));
		}

		if(constructed) {
			if(tagNumber != 4) {
				if(tagNumber != 8) {
					if(tagNumber != 16) {
						if(tagNumber != 17) {
							throw new IOException(StringConcat.concat("unknown tag ", tagNumber, " encountered"));
						}

						return new BerSetBuilder(new PackStateHandler(contentStream), 1);
					}

					return new BerSetParser(new PackStateHandler(contentStream), 1);
				}

				return new BerBitStringParser(new PackStateHandler(contentStream));
			}

			return new BerOctetStringParser(new PackStateHandler(contentStream));
		}

		// Primitive types other than 4 are decoded by createPrimitiveObject. An
		// IllegalArgumentException from it surfaces as Asn1ParsingException.
		if(tagNumber != 4) {
			try {
				return Asn1Reader.createPrimitiveObject(tagNumber, contentStream, (byte[][])this.secondary);
			}
			catch(IllegalArgumentException e) {
				throw new Asn1ParsingException("corrupted stream detected", e, 0);
			}
		}

		return new BerOctetStringParser(contentStream);
	}

	/**
	 * A primitive tagged object becomes its raw bytes as an octet string with the explicit flag
	 * false. For a constructed one, every child is read, and a single child is wrapped with the
	 * flag true. Otherwise the children are wrapped with the flag false, as a sequence when the
	 * source is indefinite-length (a DefiniteLengthInputStream) and as a set when it is definite;
	 * an empty result uses the EMPTY constant.
	 */
	public Asn1TaggedObject readTaggedObject(boolean constructed, int tagNumber) throws IOException {
		if(!constructed) {
			byte[] contents = ((BerInputStream)this.primary).toByteArray();
			Asn1OctetString octetString = new Asn1OctetString(contents);
			return new Asn1TaggedValue(false, tagNumber, octetString);
		}

		Asn1EncodableVector vector = this.readEncodableVector();
		if(this.primary instanceof DefiniteLengthInputStream) {
			Asn1ImplicitTagged tagged;
			if(vector.size() == 1) {
				Asn1Object element = vector.get(0);
				tagged = new Asn1ImplicitTagged(true, tagNumber, element);
			}
			else {
				Asn1SequenceBuilder emptySequence = EmptyAsn1Sequence.EMPTY;
				Asn1SequenceBuilder sequence = vector.size() < 1 ? EmptyAsn1Sequence.EMPTY : new Asn1SequenceBuilder(vector);
				tagged = new Asn1ImplicitTagged(false, tagNumber, sequence);
			}

			return tagged;
		}

		Asn1TaggedValue tagged;
		if(vector.size() == 1) {
			Asn1Object element = vector.get(0);
			tagged = new Asn1TaggedValue(true, tagNumber, element);
		}
		else {
			Asn1Collection emptySet = EmptyAsn1Set.EMPTY;
			Asn1Collection collection = vector.size() < 1 ? EmptyAsn1Set.EMPTY : new Asn1SetBuilder(vector, 1);
			tagged = new Asn1TaggedValue(false, tagNumber, collection);
		}

		return tagged;
	}

	/**
	 * Reads children until readObject returns null. A marker is replaced by its loaded object;
	 * every other object is stored in its primitive form.
	 */
	public Asn1EncodableVector readEncodableVector() throws IOException {
		Asn1EncodableVector vector = new Asn1EncodableVector(15, null);
		while(true) {
			Asn1Object object = this.readObject();
			if(object == null) {
				return vector;
			}

			if(object instanceof Asn1Marker) {
				vector.add(((Asn1Marker)object).getLoadedObject());
				continue;
			}

			vector.add(object.toPrimitive());
		}
	}

	/**
	 * Only has an effect on a DefiniteLengthInputStream, the stream type used for
	 * indefinite-length content.
	 */
	public void setIndefinite(boolean eofOn00) {
		InputStream stream = (InputStream)this.primary;
		if(stream instanceof DefiniteLengthInputStream) {
			DefiniteLengthInputStream nestedStream = (DefiniteLengthInputStream)stream;
			nestedStream.eofOn00 = eofOn00;
			nestedStream.checkForEof();
		}
	}

	/**
	 * For example, HTTP_1_1, code 404 and message "Not Found" print "HTTP/1.1 404 Not Found". Any
	 * version other than HTTP_1_0 prints HTTP/1.1, and a null message prints nothing after the
	 * code.
	 */
	@Override
	public String toString() {
		if(this.kind != 6) {
			return super.toString();
		}

		StringBuilder v0 = new StringBuilder();
		String v2 = ((HttpVersion)this.primary) == HttpVersion.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1";
		v0.append(v2);
		v0.append(' ');
		v0.append(this.variant);
		if(((String)this.secondary) != null) {
			v0.append(' ');
			v0.append(((String)this.secondary));
		}

		return v0.toString();
	}

	/**
	 * The marker array only selects this overload; variant 1 is the apply mode of get().
	 */
	public PackStateHandler(AssetPackStateManager primary, Bundle secondary, byte[] marker) {
		kind = 2;
		variant = 1;
		this.primary = primary;
		this.secondary = secondary;
	}

	/**
	 * Kind 3 variant 1 is the newest-session lookup, which the variant-0 branch runs under
	 * manager.runLocked.
	 */
	public PackStateHandler(AssetPackStateManager primary, List secondary) {
		kind = 3;
		variant = 1;
		this.primary = primary;
		this.secondary = secondary;
	}

	/**
	 * The marker parameter in the overloads below only selects the variant. byte[] gives 1, char[]
	 * 2, short[] 3 and int[] 4, and some overloads store their first argument in secondary.
	 */
	public PackStateHandler(Provider primary, Provider secondary) {
		kind = 4;
		variant = 0;
		this.primary = primary;
		this.secondary = secondary;
	}

	public PackStateHandler(Provider secondary, Provider primary, byte[] marker) {
		kind = 4;
		variant = 1;
		this.secondary = secondary;
		this.primary = primary;
	}

	public PackStateHandler(Provider primary, Provider secondary, char[] marker) {
		kind = 4;
		variant = 2;
		this.primary = primary;
		this.secondary = secondary;
	}

	/**
	 * Here the first argument is the extractor provider resolved at once, and the second is the
	 * one wrapped lazily.
	 */
	public PackStateHandler(Provider secondary, Provider primary, int[] marker) {
		kind = 4;
		variant = 4;
		this.secondary = secondary;
		this.primary = primary;
	}

	public PackStateHandler(Provider primary, Provider secondary, short[] marker) {
		kind = 4;
		variant = 3;
		this.primary = primary;
		this.secondary = secondary;
	}

	public PackStateHandler(InputStream stream) {
		// The limit for nested lengths comes from StreamLimits.limitOf for this stream.
		this(stream, StreamLimits.limitOf(stream));
	}

	public PackStateHandler(InputStream stream, int limit) {
		kind = 7;
		this.primary = stream;
		this.variant = limit;
		secondary = new byte[11][];
	}

	/**
	 * variant gets the MAC length in bytes. An unsupported algorithm is rethrown unchecked.
	 */
	public PackStateHandler(String algorithm) {
		kind = 5;
		this.secondary = algorithm;
		try {
			Mac instance = Mac.getInstance(algorithm);
			primary = instance;
			variant = instance.getMacLength();
		}
		catch(NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	public PackStateHandler(HttpVersion version, int code, String message) {
		kind = 6;
		this.primary = version;
		this.variant = code;
		this.secondary = message;
	}
}
