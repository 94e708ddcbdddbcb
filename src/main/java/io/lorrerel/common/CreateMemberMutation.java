/*
 * Creates a member (a guest account with its username and password); answers the new member's id.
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
 * Describes the createMember GraphQL mutation for an Apollo client. It sends a project id and a
 * store id, which are required, plus an optional username and password, and reads back the
 * member's __typename and id. Optional values travel as Input<String>, and the defined flag of
 * each decides whether its key appears at all in the variable map and in the marshalled request.
 * Builder or the constructor fills Variables. After the call, Data.Mapper parses the root field
 * and passes its object to CreateMember.Mapper, which passes the member object to Member.Mapper.
 * The response classes are immutable and cache toString and hashCode after first use.
 */
public final class CreateMemberMutation implements Mutation<CreateMemberMutation.Data, CreateMemberMutation.Data, CreateMemberMutation.Variables> {
  /**
   * Only projectId and storeId carry the ! marker. username and password may be sent as null or
   * left out entirely, which is why they travel as Input<String> below.
   */
  public static final String OPERATION_DEFINITION = "mutation createMember($projectId: String!, $storeId: String!, $username: String, $password: String) {\n"
      + "  createMember(input: {projectId: $projectId, storeId: $storeId, username: $username, password: $password}) {\n"
      + "    __typename\n"
      + "    member {\n"
      + "      __typename\n"
      + "      id\n"
      + "    }\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  public static final String OPERATION_ID = "8cf7aa6c34b72b5be40bb5789671a457c9c2f1e23383ca33dfb06fb84fbb0d7b";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "createMember";
    }
  };

  private final CreateMemberMutation.Variables variables;

  /**
   * The Input arguments must themselves be non-null even when no value is wanted; Input.absent()
   * is the way to say "leave this out". Any null argument throws NullPointerException here.
   */
  public CreateMemberMutation(@NotNull String projectId, @NotNull String storeId, @NotNull Input<String> username, @NotNull Input<String> password) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    Utils.checkNotNull(username, "username == null");
    Utils.checkNotNull(password, "password == null");
    variables = new CreateMemberMutation.Variables(projectId, storeId, username, password);
  }

  @Override
  public CreateMemberMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CreateMemberMutation.Data> responseFieldMapper() {
    // Each call builds a new Data.Mapper chain ending in Member.Mapper.
    return new CreateMemberMutation.Data.Mapper();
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
   * The Mutation signature uses Data for both raw and wrapped results, so no conversion happens.
   */
  @Override
  public CreateMemberMutation.Data wrapData(CreateMemberMutation.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Required and optional values are set the same way; only the required pair is checked, and only
   * in build().
   */
  public static final class Builder {
    private @NotNull String projectId;

    private @NotNull String storeId;

    /**
     * Both optional fields start absent, so a builder given only projectId and storeId yields
     * variables with exactly those two keys.
     */
    private @NotNull Input<String> username = Input.absent();

    private @NotNull Input<String> password = Input.absent();

    Builder() {
    }

    public Builder projectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder storeId(@NotNull String storeId) {
      this.storeId = storeId;
      return this;
    }

    /**
     * A non-null name becomes a defined Input; null becomes a defined Input holding null, which
     * sends username: null instead of omitting the key.
     */
    public Builder username(@Nullable String username) {
      this.username = Input.fromNullable(username);
      return this;
    }

    public Builder password(@Nullable String password) {
      this.password = Input.fromNullable(password);
      return this;
    }

    /**
     * Replaces the Input wholesale, so Input.absent() can undo an earlier username(...) call; a
     * null Input throws at once.
     */
    public Builder usernameInput(@NotNull Input<String> username) {
      this.username = Utils.checkNotNull(username, "username == null");
      return this;
    }

    public Builder passwordInput(@NotNull Input<String> password) {
      this.password = Utils.checkNotNull(password, "password == null");
      return this;
    }

    /**
     * Only projectId and storeId can be missing here. username and password always hold an Input,
     * absent by default, so the constructor's checks on them pass.
     */
    public CreateMemberMutation build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      return new CreateMemberMutation(projectId, storeId, username, password);
    }
  }

  /**
   * Variables with a transient, insertion-ordered map that holds two to four keys, depending on
   * which optional Inputs are defined.
   */
  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @NotNull String projectId;

    private final @NotNull String storeId;

    private final Input<String> username;

    private final Input<String> password;

    Variables(@NotNull String projectId, @NotNull String storeId, Input<String> username, Input<String> password) {
      this.projectId = projectId;
      this.storeId = storeId;
      this.username = username;
      this.password = password;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("storeId", storeId);
      // With username Input.fromNullable("guest") and password Input.absent(), the map holds
      // projectId, storeId and username=guest, in that order, and no password key.
      if (username.defined) {
        this.valueMap.put("username", username.value);
      }
      if (password.defined) {
        this.valueMap.put("password", password.value);
      }
    }

    public @NotNull String projectId() {
      return projectId;
    }

    public @NotNull String storeId() {
      return storeId;
    }

    public Input<String> username() {
      return username;
    }

    public Input<String> password() {
      return password;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Unmodifiable view; attempts to put into it throw UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          writer.writeString("storeId", storeId);
          // The same defined tests as in the constructor keep the written request and valueMap()
          // in agreement about which keys exist.
          if (username.defined) {
            writer.writeString("username", username.value);
          }
          if (password.defined) {
            writer.writeString("password", password.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the root field. input is an object of four entries, each a Variable reference to
     * the operation variable of the same name, and the field is optional, so a null result is
     * accepted.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("createMember", "createMember", new UnmodifiableMapBuilder<String, Object>(1)
          .put("input", new UnmodifiableMapBuilder<String, Object>(4)
            .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "projectId")
            .build())
            .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "storeId")
            .build())
            .put("username", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "username")
            .build())
            .put("password", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "password")
            .build())
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * The root result; null when the server returns null for createMember.
     */
    final @Nullable CreateMember createMember;

    /**
     * Cached toString text. Like the hash fields below, it is computed on first use and never
     * invalidated, which holds because every field it reads is final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable CreateMember createMember) {
      this.createMember = createMember;
    }

    public @Nullable CreateMember createMember() {
      return this.createMember;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null in place of a nested marshaller when there is no result object.
          writer.writeObject($responseFields[0], createMember != null ? createMember.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createMember=" + createMember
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
        return ((this.createMember == null) ? (that.createMember == null) : this.createMember.equals(that.createMember));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null root object, the hash is 1 * 1000003 ^ 0 = 1000003. The hash is stored before
      // the volatile flag, so a thread that sees the flag reads a complete value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createMember == null) ? 0 : createMember.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final CreateMember.Mapper createMemberFieldMapper = new CreateMember.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject gives CreateMember.Mapper a reader scoped to the createMember object.
        final CreateMember createMember = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CreateMember>() {
          @Override
          public CreateMember read(ResponseReader reader) {
            return createMemberFieldMapper.map(reader);
          }
        });
        return new Data(createMember);
      }
    }
  }

  public static class CreateMember {
    /**
     * __typename is required and read first; member is optional and may come back null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("member", "member", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Member member;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public CreateMember(@NotNull String __typename, @Nullable Member member) {
      // Throws NullPointerException for a null __typename; a null member is stored as is.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.member = member;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Member member() {
      return this.member;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], member != null ? member.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreateMember{"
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
      if (o instanceof CreateMember) {
        CreateMember that = (CreateMember) o;
        // Compares __typename directly, since the constructor keeps it non-null, and member with a
        // null-aware test.
        return this.__typename.equals(that.__typename)
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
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
        // Two mixing rounds give h = ((1000003 ^ typenameHash) * 1000003) ^ memberHash, where a
        // null member contributes 0 and int overflow wraps.
        h ^= (member == null) ? 0 : member.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateMember> {
      final Member.Mapper memberFieldMapper = new Member.Mapper();

      @Override
      public CreateMember map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Member member = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Member>() {
          @Override
          public Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        return new CreateMember(__typename, member);
      }
    }
  }

  public static class Member {
    /**
     * Both fields are required; id uses the ID custom type and is held as a String.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Member(@NotNull String __typename, @NotNull String id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeCustom needs the CustomTypeField cast; the entry was built with forCustomType, so
          // the cast always succeeds.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Member{"
          + "__typename=" + __typename + ", "
          + "id=" + id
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
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a __typename hash t and an id hash i, the result is (1000003 ^ t) * 1000003 ^ i in
      // wrapping int arithmetic, computed once and then cached.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Member> {
      @Override
      public Member map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // id is read through the CustomType.ID field; the constructor then rejects a null
        // __typename or id with NullPointerException.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Member(__typename, id);
      }
    }
  }
}
