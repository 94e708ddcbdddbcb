/*
 * Links a sign-in channel's user (provider, username and its token as password) to a member.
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
 * Describes the createLinking GraphQL mutation for an Apollo client. It carries a project id, a
 * member id, a username, an optional password and a provider name, and reads back the new
 * linking's id and provider. Values enter through Builder or the constructor and are fixed in
 * Variables, which exposes them both as an insertion-ordered map and through a marshaller that
 * writes them into the request. A reply is parsed top-down: Data.Mapper reads the root field and
 * hands its object to CreateLinking.Mapper, which hands the linking object to Linking.Mapper, each
 * following its class's $responseFields. The three response classes are immutable and cache their
 * toString and hashCode after the first call.
 */
public final class CreateLinkingMutation implements Mutation<CreateLinkingMutation.Data, CreateLinkingMutation.Data, CreateLinkingMutation.Variables> {
  /**
   * Only $password lacks the ! marker, so it is the one variable that may be null or left out,
   * which matches the Input<String> used for it below; $memberId is typed ID! rather than String!.
   */
  public static final String OPERATION_DEFINITION = "mutation createLinking($projectId: String!, $memberId: ID!, $username: String!, $password: String, $provider: String!) {\n"
      + "  createLinking(input: {projectId: $projectId, memberId: $memberId, username: $username, password: $password, provider: $provider}) {\n"
      + "    __typename\n"
      + "    linking {\n"
      + "      __typename\n"
      + "      id\n"
      + "      provider\n"
      + "    }\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  public static final String OPERATION_ID = "7d1fa829aa37a9f505e11ccc46636e6cdfe8d98f629fdbae447f03e0dda9aee3";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "createLinking";
    }
  };

  /**
   * Built once in the constructor and returned unchanged by variables(), so one instance always
   * sends the same values.
   */
  private final CreateLinkingMutation.Variables variables;

  /**
   * Every argument, the password Input included, must be non-null, or Utils.checkNotNull throws
   * NullPointerException with a message such as "memberId == null". "No password" is expressed as
   * Input.absent(), which leaves the key out, or as Input.fromNullable(null), which sends an
   * explicit null.
   */
  public CreateLinkingMutation(@NotNull String projectId, @NotNull String memberId, @NotNull String username, @NotNull Input<String> password, @NotNull String provider) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(memberId, "memberId == null");
    Utils.checkNotNull(username, "username == null");
    Utils.checkNotNull(password, "password == null");
    Utils.checkNotNull(provider, "provider == null");
    variables = new CreateLinkingMutation.Variables(projectId, memberId, username, password, provider);
  }

  @Override
  public CreateLinkingMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CreateLinkingMutation.Data> responseFieldMapper() {
    // A new Data.Mapper is built per call; it carries its own CreateLinking.Mapper, which carries
    // a Linking.Mapper.
    return new CreateLinkingMutation.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data is both the raw and the wrapped result type in the Mutation signature, so the parsed data
   * passes through as is.
   */
  @Override
  public CreateLinkingMutation.Data wrapData(CreateLinkingMutation.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters store whatever they receive, null included, and return the builder for chaining;
   * required values are checked only in build().
   */
  public static final class Builder {
    private @NotNull String projectId;

    private @NotNull String memberId;

    private @NotNull String username;

    /**
     * Starts absent, so unless a password setter is called the request carries no password key at
     * all.
     */
    private @NotNull Input<String> password = Input.absent();

    private @NotNull String provider;

    Builder() {
    }

    public Builder projectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder memberId(@NotNull String memberId) {
      this.memberId = memberId;
      return this;
    }

    public Builder username(@NotNull String username) {
      this.username = username;
      return this;
    }

    /**
     * A non-null string becomes a defined Input; null becomes a defined Input holding null, which
     * is sent as password: null instead of being omitted.
     */
    public Builder password(@Nullable String password) {
      this.password = Input.fromNullable(password);
      return this;
    }

    public Builder provider(@NotNull String provider) {
      this.provider = provider;
      return this;
    }

    /**
     * Takes the Input as is, so passing Input.absent() undoes an earlier password(...) call; a
     * null Input is refused at once rather than in build().
     */
    public Builder passwordInput(@NotNull Input<String> password) {
      this.password = Utils.checkNotNull(password, "password == null");
      return this;
    }

    /**
     * Throws NullPointerException when a required setter was never called. It checks projectId,
     * memberId, username, then provider, so that order decides which message appears first.
     * Password needs no check because it defaults to absent.
     */
    public CreateLinkingMutation build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(memberId, "memberId == null");
      Utils.checkNotNull(username, "username == null");
      Utils.checkNotNull(provider, "provider == null");
      return new CreateLinkingMutation(projectId, memberId, username, password, provider);
    }
  }

  /**
   * Holds the request variables twice: as fields for the accessors, and in a transient
   * LinkedHashMap whose insertion order (projectId, memberId, username, password, provider)
   * matches the order the marshaller writes.
   */
  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @NotNull String projectId;

    private final @NotNull String memberId;

    private final @NotNull String username;

    private final Input<String> password;

    private final @NotNull String provider;

    Variables(@NotNull String projectId, @NotNull String memberId, @NotNull String username, Input<String> password, @NotNull String provider) {
      this.projectId = projectId;
      this.memberId = memberId;
      this.username = username;
      this.password = password;
      this.provider = provider;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("memberId", memberId);
      this.valueMap.put("username", username);
      // The key appears only for a defined Input, even one holding null: Input.fromNullable(null)
      // puts password -> null in the map, while Input.absent() adds nothing.
      if (password.defined) {
        this.valueMap.put("password", password.value);
      }
      this.valueMap.put("provider", provider);
    }

    public @NotNull String projectId() {
      return projectId;
    }

    public @NotNull String memberId() {
      return memberId;
    }

    public @NotNull String username() {
      return username;
    }

    public Input<String> password() {
      return password;
    }

    public @NotNull String provider() {
      return provider;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view of the internal map; callers cannot add, change or remove variables through
      // it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          // memberId goes out through writeCustom with CustomType.ID, matching the ID! type of
          // $memberId, while the other values are written as plain strings.
          writer.writeCustom("memberId", CustomType.ID, memberId);
          writer.writeString("username", username);
          // Uses the same defined test as the constructor, so the map and the written request
          // agree on whether password is present.
          if (password.defined) {
            writer.writeString("password", password.value);
          }
          writer.writeString("provider", provider);
        }
      };
    }
  }

  /**
   * Root of the reply, holding the single createLinking result, which may be null.
   */
  public static class Data implements Operation.Data {
    /**
     * Describes the createLinking field. Its input argument is an object whose five entries each
     * point at the operation variable of the same name ("kind": "Variable"). The true flag marks
     * the field optional, so a null result is accepted.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("createLinking", "createLinking", new UnmodifiableMapBuilder<String, Object>(1)
          .put("input", new UnmodifiableMapBuilder<String, Object>(5)
            .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "projectId")
            .build())
            .put("memberId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "memberId")
            .build())
            .put("username", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "username")
            .build())
            .put("password", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "password")
            .build())
            .put("provider", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "provider")
            .build())
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable CreateLinking createLinking;

    /**
     * Together with $hashCode and $hashCodeMemoized, this is a cache filled on first use. The
     * object never changes, so a cached value cannot go stale, and threads that race merely
     * compute the same value twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable CreateLinking createLinking) {
      this.createLinking = createLinking;
    }

    public @Nullable CreateLinking createLinking() {
      return this.createLinking;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null createLinking is written as a null object instead of calling a nested
          // marshaller.
          writer.writeObject($responseFields[0], createLinking != null ? createLinking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createLinking=" + createLinking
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
        return ((this.createLinking == null) ? (that.createLinking == null) : this.createLinking.equals(that.createLinking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // $hashCode is stored before the volatile flag is set, so a thread that sees the flag true
      // also sees the hash. With createLinking null, the result is 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createLinking == null) ? 0 : createLinking.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final CreateLinking.Mapper createLinkingFieldMapper = new CreateLinking.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject passes the nested mapper a reader positioned on the createLinking object, so
        // CreateLinking.Mapper reads that object's fields rather than the root's.
        final CreateLinking createLinking = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CreateLinking>() {
          @Override
          public CreateLinking read(ResponseReader reader) {
            return createLinkingFieldMapper.map(reader);
          }
        });
        return new Data(createLinking);
      }
    }
  }

  public static class CreateLinking {
    /**
     * __typename is required (false) and linking is optional (true); the mapper reads them by
     * index in this array order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("linking", "linking", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Linking linking;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public CreateLinking(@NotNull String __typename, @Nullable Linking linking) {
      // A missing __typename fails here with NullPointerException, whereas a null linking is kept.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.linking = linking;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Linking linking() {
      return this.linking;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], linking != null ? linking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreateLinking{"
          + "__typename=" + __typename + ", "
          + "linking=" + linking
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateLinking) {
        CreateLinking that = (CreateLinking) o;
        // __typename needs no null test because the constructor refuses null; linking matches when
        // both are null or both are equal.
        return this.__typename.equals(that.__typename)
         && ((this.linking == null) ? (that.linking == null) : this.linking.equals(that.linking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (linking == null) ? 0 : linking.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateLinking> {
      final Linking.Mapper linkingFieldMapper = new Linking.Mapper();

      @Override
      public CreateLinking map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Linking linking = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Linking>() {
          @Override
          public Linking read(ResponseReader reader) {
            return linkingFieldMapper.map(reader);
          }
        });
        return new CreateLinking(__typename, linking);
      }
    }
  }

  public static class Linking {
    /**
     * __typename and id are required, with id declared through CustomType.ID; provider is optional
     * and may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("provider", "provider", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    final @Nullable String provider;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Linking(@NotNull String __typename, @NotNull String id, @Nullable String provider) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.provider = provider;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public @Nullable String provider() {
      return this.provider;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField, which
          // $responseFields[1] is, having been built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], provider);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Linking{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "provider=" + provider
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Linking) {
        Linking that = (Linking) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.provider == null) ? (that.provider == null) : this.provider.equals(that.provider));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        // Each field is folded in as h = h * 1000003 ^ fieldHash, with int overflow wrapping
        // silently. A null provider adds 0, so hashes t and i for __typename and id give ((1000003
        // ^ t) * 1000003 ^ i) * 1000003.
        h ^= (provider == null) ? 0 : provider.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Linking> {
      @Override
      public Linking map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType reads id through the CustomType.ID field, and the result is held as a
        // String. A null id or __typename then fails in the Linking constructor, while a null
        // provider passes.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String provider = reader.readString($responseFields[2]);
        return new Linking(__typename, id, provider);
      }
    }
  }
}
