/*
 * Defines the GraphQL mutation setMember for the Apollo runtime: the request text, twelve optional
 * input variables, and typed classes for the response tree. A caller fills a Builder or the
 * constructor with Input wrappers, and Variables turns those inputs into two views: a map of
 * defined values and a marshaller that writes the same values into the request. A reply is parsed
 * top-down: Data.Mapper reads setMember, SetMember.Mapper reads member, and Member.Mapper reads
 * agree, each by index into its class's $responseFields array. Every response class can also write
 * itself back through the same field arrays, and each one caches its toString and hashCode.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import io.lorrerel.common.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ties the mutation text, its Variables and the Data mapper together; Data serves as both the raw
 * and the wrapped result type, so wrapData has nothing to convert.
 */
public final class SetMemberMutation implements Mutation<SetMemberMutation.Data, SetMemberMutation.Data, SetMemberMutation.Variables> {
  /**
   * Holds the same text as QUERY_DOCUMENT, but queryDocument() returns QUERY_DOCUMENT. Every
   * selection level asks for __typename because each response mapper reads it as a required
   * string.
   */
  public static final String OPERATION_DEFINITION = "mutation setMember($projectId: String, $adid: String, $device: String, $network: String, $version: String, $model: String, $token: String, $push: Boolean, $night: Boolean, $ad: Boolean, $agree_termsofuse: Boolean, $agree_privacypolicy: Boolean) {\n"
      + "  setMember(input: {projectId: $projectId, adid: $adid, device: $device, network: $network, version: $version, model: $model, token: $token, push: $push, night: $night, ad: $ad, agree_termsofuse: $agree_termsofuse, agree_privacypolicy: $agree_privacypolicy}) {\n"
      + "    __typename\n"
      + "    member {\n"
      + "      __typename\n"
      + "      id\n"
      + "      push\n"
      + "      night\n"
      + "      ad\n"
      + "      agree {\n"
      + "        __typename\n"
      + "        termsofuse\n"
      + "        privacypolicy\n"
      + "        termsofuseAt\n"
      + "        privacypolicyAt\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Returned by queryDocument(). The $-variable names here must match the keys that Variables
   * writes and the variableName entries in Data.$responseFields; renaming one side alone breaks
   * the binding between them.
   */
  public static final String QUERY_DOCUMENT = "mutation setMember($projectId: String, $adid: String, $device: String, $network: String, $version: String, $model: String, $token: String, $push: Boolean, $night: Boolean, $ad: Boolean, $agree_termsofuse: Boolean, $agree_privacypolicy: Boolean) {\n"
      + "  setMember(input: {projectId: $projectId, adid: $adid, device: $device, network: $network, version: $version, model: $model, token: $token, push: $push, night: $night, ad: $ad, agree_termsofuse: $agree_termsofuse, agree_privacypolicy: $agree_privacypolicy}) {\n"
      + "    __typename\n"
      + "    member {\n"
      + "      __typename\n"
      + "      id\n"
      + "      push\n"
      + "      night\n"
      + "      ad\n"
      + "      agree {\n"
      + "        __typename\n"
      + "        termsofuse\n"
      + "        privacypolicy\n"
      + "        termsofuseAt\n"
      + "        privacypolicyAt\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * One shared instance returned by name(), so every SetMemberMutation reports the same operation
   * name.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "setMember";
    }
  };

  /**
   * Returned unchanged by operationId(); nothing else in this class reads it.
   */
  public static final String OPERATION_ID = "f24c3d074a9152d21e41123c483f3cbf2fcfd21d7c5b726ec7f937e074215dff";

  /**
   * Built once in the constructor and never replaced, so variables() always returns the same
   * object for a given mutation.
   */
  private final SetMemberMutation.Variables variables;

  /**
   * Each argument must be a non-null Input; to leave a variable out, pass an absent Input rather
   * than null. The checks run before Variables is built, so a null argument throws and no partial
   * object is made.
   */
  public SetMemberMutation(@NotNull Input<String> projectId, @NotNull Input<String> adid,
      @NotNull Input<String> device, @NotNull Input<String> network, @NotNull Input<String> version,
      @NotNull Input<String> model, @NotNull Input<String> token, @NotNull Input<Boolean> push,
      @NotNull Input<Boolean> night, @NotNull Input<Boolean> ad,
      @NotNull Input<Boolean> agree_termsofuse, @NotNull Input<Boolean> agree_privacypolicy) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(adid, "adid == null");
    Utils.checkNotNull(device, "device == null");
    Utils.checkNotNull(network, "network == null");
    Utils.checkNotNull(version, "version == null");
    Utils.checkNotNull(model, "model == null");
    Utils.checkNotNull(token, "token == null");
    Utils.checkNotNull(push, "push == null");
    Utils.checkNotNull(night, "night == null");
    Utils.checkNotNull(ad, "ad == null");
    Utils.checkNotNull(agree_termsofuse, "agree_termsofuse == null");
    Utils.checkNotNull(agree_privacypolicy, "agree_privacypolicy == null");
    // Variables copies the defined inputs into its value map right away, so the map reflects the
    // inputs as they were at construction.
    variables = new SetMemberMutation.Variables(projectId, adid, device, network, version, model, token, push, night, ad, agree_termsofuse, agree_privacypolicy);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public SetMemberMutation.Data wrapData(SetMemberMutation.Data data) {
    return data;
  }

  @Override
  public SetMemberMutation.Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public ResponseFieldMapper<SetMemberMutation.Data> responseFieldMapper() {
    return new SetMemberMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every field starts as Input.absent(), so any variable the caller never sets is left out of
   * both the value map and the written request. Each build() reads the current fields, so one
   * Builder can produce several mutations in sequence.
   */
  public static final class Builder {
    private Input<String> projectId = Input.absent();

    private Input<String> adid = Input.absent();

    private Input<String> device = Input.absent();

    private Input<String> network = Input.absent();

    private Input<String> version = Input.absent();

    private Input<String> model = Input.absent();

    private Input<String> token = Input.absent();

    private Input<Boolean> push = Input.absent();

    private Input<Boolean> night = Input.absent();

    private Input<Boolean> ad = Input.absent();

    private Input<Boolean> agree_termsofuse = Input.absent();

    private Input<Boolean> agree_privacypolicy = Input.absent();

    /**
     * Package-private, so outside callers obtain a Builder through SetMemberMutation.builder().
     */
    Builder() {
    }

    /**
     * The plain setters wrap the value with Input.fromNullable, which marks the input as defined
     * even for a null argument. Calling projectId(null) therefore sends an explicit null instead
     * of omitting the variable, and the same holds for every setter down to agree_privacypolicy.
     */
    public Builder projectId(@Nullable String projectId) {
      this.projectId = Input.fromNullable(projectId);
      return this;
    }

    public Builder adid(@Nullable String adid) {
      this.adid = Input.fromNullable(adid);
      return this;
    }

    public Builder device(@Nullable String device) {
      this.device = Input.fromNullable(device);
      return this;
    }

    public Builder network(@Nullable String network) {
      this.network = Input.fromNullable(network);
      return this;
    }

    public Builder version(@Nullable String version) {
      this.version = Input.fromNullable(version);
      return this;
    }

    public Builder model(@Nullable String model) {
      this.model = Input.fromNullable(model);
      return this;
    }

    public Builder token(@Nullable String token) {
      this.token = Input.fromNullable(token);
      return this;
    }

    public Builder push(@Nullable Boolean push) {
      this.push = Input.fromNullable(push);
      return this;
    }

    public Builder night(@Nullable Boolean night) {
      this.night = Input.fromNullable(night);
      return this;
    }

    public Builder ad(@Nullable Boolean ad) {
      this.ad = Input.fromNullable(ad);
      return this;
    }

    public Builder agree_termsofuse(@Nullable Boolean agree_termsofuse) {
      this.agree_termsofuse = Input.fromNullable(agree_termsofuse);
      return this;
    }

    public Builder agree_privacypolicy(@Nullable Boolean agree_privacypolicy) {
      this.agree_privacypolicy = Input.fromNullable(agree_privacypolicy);
      return this;
    }

    /**
     * The *Input setters take an Input as given. Pass Input.absent() to drop a variable that was
     * set earlier; a null reference is rejected by checkNotNull at once instead of failing later
     * in build().
     */
    public Builder projectIdInput(@NotNull Input<String> projectId) {
      this.projectId = Utils.checkNotNull(projectId, "projectId == null");
      return this;
    }

    public Builder adidInput(@NotNull Input<String> adid) {
      this.adid = Utils.checkNotNull(adid, "adid == null");
      return this;
    }

    public Builder deviceInput(@NotNull Input<String> device) {
      this.device = Utils.checkNotNull(device, "device == null");
      return this;
    }

    public Builder networkInput(@NotNull Input<String> network) {
      this.network = Utils.checkNotNull(network, "network == null");
      return this;
    }

    public Builder versionInput(@NotNull Input<String> version) {
      this.version = Utils.checkNotNull(version, "version == null");
      return this;
    }

    public Builder modelInput(@NotNull Input<String> model) {
      this.model = Utils.checkNotNull(model, "model == null");
      return this;
    }

    public Builder tokenInput(@NotNull Input<String> token) {
      this.token = Utils.checkNotNull(token, "token == null");
      return this;
    }

    public Builder pushInput(@NotNull Input<Boolean> push) {
      this.push = Utils.checkNotNull(push, "push == null");
      return this;
    }

    public Builder nightInput(@NotNull Input<Boolean> night) {
      this.night = Utils.checkNotNull(night, "night == null");
      return this;
    }

    public Builder adInput(@NotNull Input<Boolean> ad) {
      this.ad = Utils.checkNotNull(ad, "ad == null");
      return this;
    }

    public Builder agree_termsofuseInput(@NotNull Input<Boolean> agree_termsofuse) {
      this.agree_termsofuse = Utils.checkNotNull(agree_termsofuse, "agree_termsofuse == null");
      return this;
    }

    public Builder agree_privacypolicyInput(@NotNull Input<Boolean> agree_privacypolicy) {
      this.agree_privacypolicy = Utils.checkNotNull(agree_privacypolicy, "agree_privacypolicy == null");
      return this;
    }

    /**
     * Passes all twelve inputs in the constructor's parameter order; because the fields are never
     * null, the constructor's checks cannot fail on a Builder-made instance.
     */
    public SetMemberMutation build() {
      return new SetMemberMutation(projectId, adid, device, network, version, model, token, push, night, ad, agree_termsofuse, agree_privacypolicy);
    }
  }

  /**
   * Keeps the twelve inputs and exposes them in two forms: valueMap() for code that reads
   * variables as a map, and marshaller() for writing them into the request body.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap, so iteration follows insertion order, which is the declared variable order.
     * It is marked transient, so Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input<String> projectId;

    private final Input<String> adid;

    private final Input<String> device;

    private final Input<String> network;

    private final Input<String> version;

    private final Input<String> model;

    private final Input<String> token;

    private final Input<Boolean> push;

    private final Input<Boolean> night;

    private final Input<Boolean> ad;

    private final Input<Boolean> agree_termsofuse;

    private final Input<Boolean> agree_privacypolicy;

    /**
     * Package-private and called only from the SetMemberMutation constructor, which has already
     * rejected null inputs; a null here would fail at the first .defined check.
     */
    Variables(Input<String> projectId, Input<String> adid, Input<String> device,
        Input<String> network, Input<String> version, Input<String> model, Input<String> token,
        Input<Boolean> push, Input<Boolean> night, Input<Boolean> ad,
        Input<Boolean> agree_termsofuse, Input<Boolean> agree_privacypolicy) {
      this.projectId = projectId;
      this.adid = adid;
      this.device = device;
      this.network = network;
      this.version = version;
      this.model = model;
      this.token = token;
      this.push = push;
      this.night = night;
      this.ad = ad;
      this.agree_termsofuse = agree_termsofuse;
      this.agree_privacypolicy = agree_privacypolicy;
      // Only defined inputs enter the map. For example, if only token(null) and push(true) were
      // set, the map becomes {token=null, push=true}: token comes first because it is checked
      // earlier, and its null value is kept.
      if (projectId.defined) {
        this.valueMap.put("projectId", projectId.value);
      }
      if (adid.defined) {
        this.valueMap.put("adid", adid.value);
      }
      if (device.defined) {
        this.valueMap.put("device", device.value);
      }
      if (network.defined) {
        this.valueMap.put("network", network.value);
      }
      if (version.defined) {
        this.valueMap.put("version", version.value);
      }
      if (model.defined) {
        this.valueMap.put("model", model.value);
      }
      if (token.defined) {
        this.valueMap.put("token", token.value);
      }
      if (push.defined) {
        this.valueMap.put("push", push.value);
      }
      if (night.defined) {
        this.valueMap.put("night", night.value);
      }
      if (ad.defined) {
        this.valueMap.put("ad", ad.value);
      }
      if (agree_termsofuse.defined) {
        this.valueMap.put("agree_termsofuse", agree_termsofuse.value);
      }
      if (agree_privacypolicy.defined) {
        this.valueMap.put("agree_privacypolicy", agree_privacypolicy.value);
      }
    }

    public Input<String> projectId() {
      return projectId;
    }

    public Input<String> adid() {
      return adid;
    }

    public Input<String> device() {
      return device;
    }

    public Input<String> network() {
      return network;
    }

    public Input<String> version() {
      return version;
    }

    public Input<String> model() {
      return model;
    }

    public Input<String> token() {
      return token;
    }

    public Input<Boolean> push() {
      return push;
    }

    public Input<Boolean> night() {
      return night;
    }

    public Input<Boolean> ad() {
      return ad;
    }

    public Input<Boolean> agree_termsofuse() {
      return agree_termsofuse;
    }

    public Input<Boolean> agree_privacypolicy() {
      return agree_privacypolicy;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (projectId.defined) {
            writer.writeString("projectId", (String) projectId.value);
          }
          if (adid.defined) {
            writer.writeString("adid", (String) adid.value);
          }
          if (device.defined) {
            writer.writeString("device", (String) device.value);
          }
          if (network.defined) {
            writer.writeString("network", (String) network.value);
          }
          if (version.defined) {
            writer.writeString("version", (String) version.value);
          }
          if (model.defined) {
            writer.writeString("model", (String) model.value);
          }
          if (token.defined) {
            writer.writeString("token", (String) token.value);
          }
          if (push.defined) {
            writer.writeBoolean("push", (Boolean) push.value);
          }
          if (night.defined) {
            writer.writeBoolean("night", (Boolean) night.value);
          }
          if (ad.defined) {
            writer.writeBoolean("ad", (Boolean) ad.value);
          }
          if (agree_termsofuse.defined) {
            writer.writeBoolean("agree_termsofuse", (Boolean) agree_termsofuse.value);
          }
          if (agree_privacypolicy.defined) {
            writer.writeBoolean("agree_privacypolicy", (Boolean) agree_privacypolicy.value);
          }
        }
      };
    }
  }

  /**
   * Root of the response: holds the payload of the setMember field, which is null when the reply
   * carries no such object.
   */
  public static class Data implements Operation.Data {
    /**
     * Single entry: the nullable setMember object field (the true argument). Its arguments map has
     * one key, input, whose twelve entries each name a mutation variable by kind Variable and
     * variableName, mirroring the input object in QUERY_DOCUMENT.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("setMember", "setMember", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(12)
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "projectId")
          .build())
          .put("adid", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "adid")
          .build())
          .put("device", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "device")
          .build())
          .put("network", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "network")
          .build())
          .put("version", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "version")
          .build())
          .put("model", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "model")
          .build())
          .put("token", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "token")
          .build())
          .put("push", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "push")
          .build())
          .put("night", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "night")
          .build())
          .put("ad", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "ad")
          .build())
          .put("agree_termsofuse", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "agree_termsofuse")
          .build())
          .put("agree_privacypolicy", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "agree_privacypolicy")
          .build())
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final SetMemberMutation.SetMember setMember;

    public Data(@Nullable SetMemberMutation.SetMember setMember) {
      this.setMember = setMember;
    }

    @Nullable
    public SetMemberMutation.SetMember setMember() {
      return this.setMember;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes a null object when setMember is missing; otherwise it delegates to SetMember's
          // own marshaller, which continues down to Member and Agree.
          writer.writeObject($responseFields[0], setMember != null ? setMember.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built once and cached in a volatile field. Two threads may both build it, but from the
      // same final fields they produce equal strings, so either result can be kept.
      if ($toString == null) {
        $toString = "Data{"
          + "setMember=" + setMember
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.setMember == null) ? (that.setMember == null) : this.setMember.equals(that.setMember));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts h at 1, multiplies by 1000003, then XORs in the field's hash. With setMember null
      // the result is 1000003. $hash is stored before the volatile flag is set, so a thread that
      // sees the flag as true also sees the stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (setMember == null) ? 0 : setMember.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    /**
     * Cache for toString, filled on first call.
     */
    private volatile String $toString;

    /**
     * Cached hash; it is valid only once $hashCodeMemoized is true.
     */
    private volatile int $hash;

    private volatile boolean $hashCodeMemoized;

    /**
     * Holds one SetMember.Mapper that is reused across every map call; the mapper keeps no
     * per-response state.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final SetMemberMutation.SetMember.Mapper setMemberFieldMapper = new SetMemberMutation.SetMember.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads field 0 of $responseFields. The object reader passes the nested reader to the
        // shared SetMember mapper, so parsing goes one level deeper for each nested object.
        final SetMemberMutation.SetMember setMember = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SetMemberMutation.SetMember>() {
          @Override
          public SetMemberMutation.SetMember read(ResponseReader reader) {
            return setMemberFieldMapper.map(reader);
          }
        });
        return new Data(setMember);
      }
    }
  }

  /**
   * Payload of the setMember field: a required __typename and an optional member object.
   */
  public static class SetMember {
    /**
     * The marshaller and the Mapper use these entries by position: 0 is __typename (required,
     * false) and 1 is member (optional, true). Reordering the entries means updating both index
     * users.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("member", "member", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final SetMemberMutation.Member member;

    public SetMember(@NotNull String __typename, @Nullable SetMemberMutation.Member member) {
      // A null __typename throws here, so a reply without it fails during mapping instead of
      // producing a partial object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.member = member;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public SetMemberMutation.Member member() {
      return this.member;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Member is written as a null object when absent, the same rule Data uses for setMember.
          writer.writeObject($responseFields[1], member != null ? member.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SetMember{"
          + "__typename=" + __typename + ", "
          + "member=" + member
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SetMember) {
        SetMember that = (SetMember) o;
        // __typename is compared directly because the constructor ensures it is non-null; member
        // is compared with a null-aware check.
        return (this.__typename.equals(that.__typename)) && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same fold as Data, applied to two fields: h = ((1*1000003) ^ hash(__typename)) *
      // 1000003 ^ hash(member), where a null member contributes 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    private volatile String $toString;

    private volatile int $hash;

    private volatile boolean $hashCodeMemoized;

    /**
     * Reuses one Member.Mapper for every SetMember it maps.
     */
    public static final class Mapper implements ResponseFieldMapper<SetMember> {
      final SetMemberMutation.Member.Mapper memberFieldMapper = new SetMemberMutation.Member.Mapper();

      @Override
      public SetMember map(ResponseReader reader) {
        // Reads fields in index order: __typename first, then the member object through the nested
        // mapper.
        final String __typename = reader.readString($responseFields[0]);
        final SetMemberMutation.Member member = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<SetMemberMutation.Member>() {
          @Override
          public SetMemberMutation.Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        return new SetMember(__typename, member);
      }
    }
  }

  /**
   * The member record returned by the mutation: a required __typename and id, the three nullable
   * flags push, night and ad, and an optional agree object.
   */
  public static class Member {
    /**
     * Positions matter: 0 __typename, 1 id (custom type CustomType.ID, required), 2 push, 3 night,
     * 4 ad, 5 agree. The marshaller and the Mapper both index into this array, so adding a field
     * means updating both.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("push", "push", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("night", "night", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("ad", "ad", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("agree", "agree", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    final String id;

    @Nullable
    final Boolean push;

    @Nullable
    final Boolean night;

    @Nullable
    final Boolean ad;

    @Nullable
    final SetMemberMutation.Agree agree;

    public Member(@NotNull String __typename, @NotNull String id, @Nullable Boolean push,
        @Nullable Boolean night, @Nullable Boolean ad, @Nullable SetMemberMutation.Agree agree) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Required, matching the non-optional id entry; a reply with a null id throws here.
      this.id = Utils.checkNotNull(id, "id == null");
      this.push = push;
      this.night = night;
      this.ad = ad;
      this.agree = agree;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String id() {
      return this.id;
    }

    @Nullable
    public Boolean push() {
      return this.push;
    }

    @Nullable
    public Boolean night() {
      return this.night;
    }

    @Nullable
    public Boolean ad() {
      return this.ad;
    }

    @Nullable
    public SetMemberMutation.Agree agree() {
      return this.agree;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is valid because entry 1 was built with forCustomType; writeCustom needs the
          // CustomTypeField to know which scalar type it is writing.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          // The flags are written as they are, including null, because all three entries are
          // optional.
          writer.writeBoolean($responseFields[2], push);
          writer.writeBoolean($responseFields[3], night);
          writer.writeBoolean($responseFields[4], ad);
          writer.writeObject($responseFields[5], agree != null ? agree.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Member{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "push=" + push + ", "
          + "night=" + night + ", "
          + "ad=" + ad + ", "
          + "agree=" + agree
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Member) {
        Member that = (Member) o;
        // __typename and id are compared directly because both are non-null; the four optional
        // fields use null-aware equality. Every field must match for two members to be equal.
        return (this.__typename.equals(that.__typename)) && (this.id.equals(that.id)) && ((this.push == null) ? (that.push == null) : this.push.equals(that.push)) && ((this.night == null) ? (that.night == null) : this.night.equals(that.night)) && ((this.ad == null) ? (that.ad == null) : this.ad.equals(that.ad)) && ((this.agree == null) ? (that.agree == null) : this.agree.equals(that.agree));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the six fields in declaration order, multiplying by 1000003 before each XOR; a null
      // field contributes 0, so a null flag and a false flag still give different hashes.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (push == null) ? 0 : push.hashCode();
        h *= 1000003;
        h ^= (night == null) ? 0 : night.hashCode();
        h *= 1000003;
        h ^= (ad == null) ? 0 : ad.hashCode();
        h *= 1000003;
        h ^= (agree == null) ? 0 : agree.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    private volatile String $toString;

    private volatile int $hash;

    private volatile boolean $hashCodeMemoized;

    /**
     * Reuses one Agree.Mapper across calls.
     */
    public static final class Mapper implements ResponseFieldMapper<Member> {
      final SetMemberMutation.Agree.Mapper agreeFieldMapper = new SetMemberMutation.Agree.Mapper();

      @Override
      public Member map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType returns a generic value that is assigned to a String here, so the
        // reader's value for CustomType.ID must be a String or the assignment throws a
        // ClassCastException.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Boolean push = reader.readBoolean($responseFields[2]);
        final Boolean night = reader.readBoolean($responseFields[3]);
        final Boolean ad = reader.readBoolean($responseFields[4]);
        // Agree is read last, matching index 5; the nested mapper runs on the agree object's own
        // reader.
        final SetMemberMutation.Agree agree = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<SetMemberMutation.Agree>() {
          @Override
          public SetMemberMutation.Agree read(ResponseReader reader) {
            return agreeFieldMapper.map(reader);
          }
        });
        // The constructor repeats the non-null checks on __typename and id, so a reply missing
        // either one fails at this point.
        return new Member(__typename, id, push, night, ad, agree);
      }
    }
  }

  /**
   * Leaf of the response tree: the terms-of-use and privacy-policy values as strings, plus two
   * integer fields, termsofuseAt and privacypolicyAt.
   */
  public static class Agree {
    /**
     * Index order again drives the marshaller and the Mapper: 0 __typename (required), 1
     * termsofuse, 2 privacypolicy (strings), 3 termsofuseAt, 4 privacypolicyAt (Int), all optional
     * except __typename.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("termsofuse", "termsofuse", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("privacypolicy", "privacypolicy", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("termsofuseAt", "termsofuseAt", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("privacypolicyAt", "privacypolicyAt", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String termsofuse;

    @Nullable
    final String privacypolicy;

    @Nullable
    final Integer termsofuseAt;

    @Nullable
    final Integer privacypolicyAt;

    public Agree(@NotNull String __typename, @Nullable String termsofuse,
        @Nullable String privacypolicy, @Nullable Integer termsofuseAt,
        @Nullable Integer privacypolicyAt) {
      // Only __typename is checked; the other four fields accept null because their entries are
      // optional.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.termsofuse = termsofuse;
      this.privacypolicy = privacypolicy;
      this.termsofuseAt = termsofuseAt;
      this.privacypolicyAt = privacypolicyAt;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String termsofuse() {
      return this.termsofuse;
    }

    @Nullable
    public String privacypolicy() {
      return this.privacypolicy;
    }

    @Nullable
    public Integer termsofuseAt() {
      return this.termsofuseAt;
    }

    @Nullable
    public Integer privacypolicyAt() {
      return this.privacypolicyAt;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the five fields in index order, null values included; there is no nested object
          // to delegate to.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], termsofuse);
          writer.writeString($responseFields[2], privacypolicy);
          writer.writeInt($responseFields[3], termsofuseAt);
          writer.writeInt($responseFields[4], privacypolicyAt);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Agree{"
          + "__typename=" + __typename + ", "
          + "termsofuse=" + termsofuse + ", "
          + "privacypolicy=" + privacypolicy + ", "
          + "termsofuseAt=" + termsofuseAt + ", "
          + "privacypolicyAt=" + privacypolicyAt
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Agree) {
        Agree that = (Agree) o;
        // __typename is compared directly; the two strings and the two Integers use null-aware
        // equals, so an Integer is compared by value, not by reference.
        return (this.__typename.equals(that.__typename)) && ((this.termsofuse == null) ? (that.termsofuse == null) : this.termsofuse.equals(that.termsofuse)) && ((this.privacypolicy == null) ? (that.privacypolicy == null) : this.privacypolicy.equals(that.privacypolicy)) && ((this.termsofuseAt == null) ? (that.termsofuseAt == null) : this.termsofuseAt.equals(that.termsofuseAt)) && ((this.privacypolicyAt == null) ? (that.privacypolicyAt == null) : this.privacypolicyAt.equals(that.privacypolicyAt));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Five-field fold in declaration order; for example, with every optional field null, h
      // equals ((((1*1000003 ^ hash(__typename))*1000003)*1000003)*1000003)*1000003, since each
      // XOR with 0 changes nothing.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (termsofuse == null) ? 0 : termsofuse.hashCode();
        h *= 1000003;
        h ^= (privacypolicy == null) ? 0 : privacypolicy.hashCode();
        h *= 1000003;
        h ^= (termsofuseAt == null) ? 0 : termsofuseAt.hashCode();
        h *= 1000003;
        h ^= (privacypolicyAt == null) ? 0 : privacypolicyAt.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    private volatile String $toString;

    private volatile int $hash;

    private volatile boolean $hashCodeMemoized;

    /**
     * Has no nested mapper because Agree contains no object fields.
     */
    public static final class Mapper implements ResponseFieldMapper<Agree> {
      @Override
      public Agree map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String termsofuse = reader.readString($responseFields[1]);
        final String privacypolicy = reader.readString($responseFields[2]);
        final Integer termsofuseAt = reader.readInt($responseFields[3]);
        final Integer privacypolicyAt = reader.readInt($responseFields[4]);
        // The constructor rejects a null __typename, so a reply missing it fails here, just as it
        // does in the outer classes.
        return new Agree(__typename, termsofuse, privacypolicy, termsofuseAt, privacypolicyAt);
      }
    }
  }
}
